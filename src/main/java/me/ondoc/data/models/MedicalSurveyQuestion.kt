/*
 * Plain, non-Realm holder for one survey question, its type and options.
 */
package me.ondoc.data.models

class MedicalSurveyQuestion {
    var id: Long = -1L
    var title: String = "title"
    var type: MedicalSurveyQuestionType? = null
    var options: List<String>? = null
}
