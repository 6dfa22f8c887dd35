/*
 * Implements SurveyApi over PatientEndpoints. Skipping and answering send the question to the
 * server and emit the question id once the returned session arrives, discarding the session
 * itself. getSurveySession caches the fetched session before emitting its id. Every result goes
 * through withIoSchedulers.
 */
package chat2

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.data.models.SurveySessionModel
import me.ondoc.patient.data.PatientEndpoints
import app.realm.cache.withIoSchedulers

class SurveySessionRepository(
        val endpoints: PatientEndpoints
) : SurveyApi {

    companion object {
        /**
         * Both mappers keep the first zip argument, the question id, and drop the session.
         */
        private fun mapAnswerResult(long: Long, ignored: SurveySessionModel): Long = long
        private fun mapSkipResult(long: Long, ignored: SurveySessionModel): Long = long
    }

    override fun skipSurveyQuestion(surveySessionId: Long, questionId: Long): Flowable<Long> {
        // zip emits once per pair, so the single just item yields at most one result, and only
        // after the endpoint returns a session. An empty endpoint stream yields nothing.
        return Flowable.zip(
                Flowable.just(questionId),
                endpoints.skipSurveyQuestion(surveySessionId, questionId),
                BiFunction<Long, SurveySessionModel, Long>(::mapSkipResult))
                .withIoSchedulers()
    }

    override fun answerSurveyQuestion(surveySessionId: Long, question: SurveyQuestionModel): Flowable<Long> {
        // The answer payload is question.toJson(), sent along with the question id.
        return Flowable.zip(
                Flowable.just(question.id),
                endpoints.sendSurveyAnswer(surveySessionId, question.id, question.toJson()),
                BiFunction<Long, SurveySessionModel, Long>(::mapAnswerResult))
                .withIoSchedulers()
    }

    override fun getSurveySession(surveySessionId: Long): Flowable<Long> {
        return endpoints.getSurveySession(surveySessionId)
                .doOnNext(SurveySessionConsumer)
                .map(SurveySessionIdMapper)
                .withIoSchedulers()
    }

}
