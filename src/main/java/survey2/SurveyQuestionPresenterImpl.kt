/*
 * Sends a question's answer or a skip to the server and keeps the stored question in step.
 * onQuestionAnswered compares the incoming model with the stored one. A changed answer is cached
 * and sent, and QuestionClearObserver clears it again if the request fails. An unanswered,
 * unskipped question is sent as skipped, and QuestionSkipObserver marks it skipped locally for
 * each id the request emits. Requests use surveySessionId, so setSurveySessionId must run before
 * any answer is sent.
 */
package survey2

import app.cache.ModelCacher
import app.mvp.PresenterExtensions
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.realm.f1_2
import me.ondoc.data.models.SurveyQuestionModel
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class SurveyQuestionPresenterImpl<V : SurveyQuestionView>(
  private val usecases: PatientClinicsApi,
  processor: SubscriptionManager,
) : PresenterExtensions<V>(processor),
  SurveyQuestionPresenter<V> {

  private val realm = f1_2.a()
  /**
   * -1 means not set yet.
   */
  private var surveySessionId = -1L

  override fun setSurveySessionId(surveySessionId: Long) {
    this.surveySessionId = surveySessionId
  }

  override fun getTag() = super<SurveyQuestionPresenter>.getTag()

  override fun destroy() {
    realm.close()
    super.destroy()
  }
  private inner class QuestionSkipObserver : Subscriber<Long> {

    override fun onSubscribe(s: Subscription?) {
      // Requests without limit, so every emitted id is delivered.
      s?.request(Long.MAX_VALUE)
    }

    override fun onNext(value: Long) {
      val id = value
      // The value from f1_2.a() is closed by use when the block ends, even on failure.
      f1_2.a().use { realm ->
        try {
          realm.beginTransaction()
          // The emitted value is taken as the question id, and a missing question still commits an
          // empty transaction.
          val question = SurveyQuestionModel.findById(realm, id)
          question?.let {
            question.skip()
            ModelCacher.cacheModel(realm, question)
          }
          realm.commitTransaction()
        } catch (t: Throwable) {
          if (realm.isInTransaction)
            realm.cancelTransaction()
          throw t
        }
      }

    }

    override fun onError(e: Throwable) {
      // interceptError may return null, in which case nothing is shown.
      val problem: Throwable? = interceptError(e)
      if (problem != null) {
        getView()?.showError(problem);
      }
    }

    override fun onComplete() {

    }
  }


  private inner class QuestionClearObserver(
    val questionId: Long,
  ) : Subscriber<Long> {

    override fun onSubscribe(s: Subscription?) {
      s?.request(Long.MAX_VALUE)
    }

    override fun onNext(value: Long) {

    }

    override fun onError(e: Throwable) {
      // On failure the stored answer is cleared, undoing the cache write made before sending, and
      // only then is the error reported.
      f1_2.a().use { realm ->
        try {
          realm.beginTransaction()
          val question = SurveyQuestionModel.findById(realm, questionId)
          question?.let {
            question.clearAnswer()
            ModelCacher.cacheModel(realm, question)
          }
          realm.commitTransaction()
        } catch (t: Throwable) {
          if (realm.isInTransaction)
            realm.cancelTransaction()
          throw t
        }
      }
      val problem: Throwable? = interceptError(e)
      if (problem != null) {
        getView()?.showError(problem);
      }
    }

    override fun onComplete() {

    }
  }

  fun onQuestionAnswered(answeredQuestion: SurveyQuestionModel?) {
    // Null models, the id -1 and questions missing from storage are ignored.
    if (answeredQuestion == null || answeredQuestion.id == -1L) return
    val sentQuestion = SurveyQuestionModel.findById(realm, answeredQuestion.id) ?: return
    when {
      // A changed answer takes priority over the skip branch. An unchanged answer to a question
      // already answered or skipped sends nothing and does not notify the view.
      sentQuestion.hasAnswerDiff(answeredQuestion) -> {

        // Cached before sending, so the view sees the new answer at once.
        ModelCacher.cacheInNewTransaction(answeredQuestion)
        subscribeTo(
          usecases.answerSurveyQuestion(surveySessionId, answeredQuestion),
          QuestionClearObserver(sentQuestion.id))

        // The view is notified immediately, without waiting for the server.
        getView()?.onQuestionUpdated();

      }

      !sentQuestion.isAnswered && !sentQuestion.isSkipped -> {
        subscribeTo(
          usecases.skipSurveyQuestion(surveySessionId, answeredQuestion.id),
          QuestionSkipObserver())

        this.getView()?.onQuestionUpdated();
      }
    }
  }
}
