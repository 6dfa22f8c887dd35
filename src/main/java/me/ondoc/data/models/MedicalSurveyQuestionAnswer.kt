package me.ondoc.data.models

/**
 * A survey question with the patient's answer to it so far, null when not answered yet.
 */
class MedicalSurveyQuestionAnswer(
        val question: MedicalSurveyQuestion,
        val answer: MedicalSurveyAnswerResponse? = null
)
