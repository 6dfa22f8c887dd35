/*
 * Runs a survey session against the patient endpoints: it loads the session, sends an answer or a
 * skip, or asks for the previous question. Each request is subscribed through subscribeFlowable
 * with this presenter as receiver, and its id is kept in observableId. Results come back through
 * onNext, which shows either the end message or the current question with its position.
 * setSessionId must be called before any request, and currentQuestionId is filled only by onNext,
 * so answering or going back before the first result throws.
 */
package survey

import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import seldeza.ApiException2
import io.reactivex.Flowable
import me.ondoc.data.models.MedicalSurveyActiveSession
import me.ondoc.data.models.MedicalSurveyAnswer
import me.ondoc.data.models.MedicalSurveyStatus
import me.ondoc.patient.data.PatientEndpoints

class SurveySessionPresenter<View : SurveyView>(
        private val endpoints: PatientEndpoints,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, MedicalSurveyActiveSession>(processor), TaggedPresenter<View> {

    /**
     * Every error reaches the view; a throwable that is not an ApiException2 goes as one, with it as its source.
     */
    override fun showError(error: Throwable) {
        val clinicError = error as? ApiException2
        // Matches the server's error name for an inactive session; a failed cast is null and never
        // matches.
        if (clinicError?.errorName == "medical_survey.session.session_inactive") {
            view?.showSessionInactive(error as ApiException2)
        } else {
            view?.showError(clinicError ?: ApiException2(errorMessage = error.message, source = error))
        }
    }

    /**
     * Null until setSessionId; every request dereferences it with !!.
     */
    private var sessionId: Long? = null
    /**
     * Question last shown, set in onNext; answer, skip and previous-question requests are made for
     * this id.
     */
    var currentQuestionId: Long? = null
    /**
     * Question shown on first load; onNext compares against it to choose FIRST.
     */
    private var firstQuestionId: Long? = null
    var navigationDepth = 0
    override fun subscribe2() {
        subscribe(observableId, this)
    }

    /**
     * Loads the survey at once, so the id must not be null or the !! in loadSurvey throws.
     */
    fun setSessionId(value: Long?) {
        this.sessionId = value
        loadSurvey()
    }

    // A missing answer means the question is skipped
    fun createAnswerRequest(answer: MedicalSurveyAnswer?): Flowable<MedicalSurveyActiveSession> {
        if (answer == null) {
            // Both calls throw if no question has been shown yet, since currentQuestionId is still
            // null.
            return endpoints.skipQuestion(sessionId!!, currentQuestionId!!)
        } else {
            return endpoints.answerQuestion(sessionId!!, currentQuestionId!!, answer)
        }
    }

    fun setFirstQuestionId(id: Long?) {
        this.firstQuestionId = id
    }

    fun loadSurvey() {
        // Replaces observableId, so subscribe2 follows this load.
        this.observableId = subscribeFlowable(
                withIoSchedulers(
                        endpoints
                                .getSurvey(sessionId!!)
                                .map {
                                    // The question shown on load is treated as the first one
                                    val question = it
                                            .currentQuestion
                                            ?.question
                                    // A session loaded on question 7 records 7, so onNext marks
                                    // question 7 FIRST each time it comes back to it.
                                    setFirstQuestionId(question?.id)
                                    it
                                }
                ),
                this
        )
    }

    /**
     * Sends the answer, or a skip when it is null, for currentQuestionId; the returned session is
     * handled in onNext.
     */
    fun submitAnswer(answer: MedicalSurveyAnswer?) {
        navigationDepth++
        this.observableId = subscribeFlowable(
                withIoSchedulers(
                        createAnswerRequest(answer)
                ),
                this
        )
    }

    /**
     * Asks for the question before currentQuestionId; the returned session is handled in onNext.
     */
    fun requestPreviousQuestion(answer: MedicalSurveyAnswer?) {
        navigationDepth--
        this.observableId = subscribeFlowable(
                withIoSchedulers(
                        endpoints
                                .getPreviousQuestion(
                                        sessionId = sessionId!!,
                                        currentQuestionId = currentQuestionId!!
                                )
                ),
                this
        )
    }

    override fun onNext(result: MedicalSurveyActiveSession) {
        // A completed session shows its end message, or an empty one when the survey has none, and
        // leaves currentQuestionId unchanged.
        if (result.session?.status == MedicalSurveyStatus.COMPLETED) {
            val view = this.view
            if (view != null) {
                view.showSurveyEnd(message = result.session?.survey?.endMessage ?: "")
            }
        } else {
            // Throws if a session that is not completed has no current question.
            currentQuestionId = result.currentQuestion?.question!!.id
            // A first load on question 7 gives FIRST; an answer that returns question 8 gives a
            // different position, so the pager opens with a page before the question.
            val position: QuestionPosition = if (currentQuestionId == firstQuestionId) {
                QuestionPosition.FIRST
            } else {
                if (result.session?.status == MedicalSurveyStatus.COMPLETED) QuestionPosition.LAST else QuestionPosition.MIDDLE
            }
            this.view?.showQuestion(result.currentQuestion!!, position)
        }
    }
}
