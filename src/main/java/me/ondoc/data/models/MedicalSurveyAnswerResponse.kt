/*
 * Holds one survey answer in separate typed value fields, all null by default, while isSkipped
 * defaults to false.
 */
package me.ondoc.data.models

class MedicalSurveyAnswerResponse {
    val stringValue: String? = null

    val intValue: Int? = null

    val intMinValue: Int? = null

    val intMaxValue: Int? = null

    val boolValue: Boolean? = null

    val isSkipped: Boolean = false

    val dateValue: String? = null

    val stringArrayValue: List<String>? = null
}
