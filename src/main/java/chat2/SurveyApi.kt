/*
 * Declares survey-session operations: loading a session, skipping a question, or answering one
 * with a SurveyQuestionModel; each emits a Long.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.SurveyQuestionModel

interface SurveyApi {
    fun getSurveySession(surveySessionId: Long): Flowable<Long>

    fun skipSurveyQuestion(surveySessionId: Long, questionId: Long): Flowable<Long>

    fun answerSurveyQuestion(surveySessionId: Long, question: SurveyQuestionModel): Flowable<Long>
}
