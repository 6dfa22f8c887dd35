package me.ondoc.data.models

/**
 * A survey session as the server answers each step: the session and the question now asked,
 * which is absent once the session is completed.
 */
class MedicalSurveyActiveSession(
        val session: MedicalSurveySessionModel? = null,
        val currentQuestion: MedicalSurveyQuestionAnswer? = null
)
