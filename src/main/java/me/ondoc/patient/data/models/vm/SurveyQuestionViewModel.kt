package me.ondoc.patient.data.models.vm

import me.ondoc.data.models.SurveyQuestionModel

/**
 * A question of a survey session in the session's list; index is its position there.
 */
class SurveyQuestionViewModel(val question: SurveyQuestionModel, val index: Int) {
    val id: Long = question.id

    val title: String? = question.title

    val isAnswered: Boolean = question.isAnswered
}
