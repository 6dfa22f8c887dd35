/*
 * Loads a survey session from the server, then shows its questions from the stored model and keeps
 * them current through a change listener. On the first start viewIsReady sends the request, and
 * onComplete then looks up the session and attaches sessionListener. On later starts the listener
 * is attached directly. Each attach first detaches the previous listener, and unbind detaches it
 * as well. Questions are shown with a final marker appended, or as a single empty marker question
 * when there are none or loading fails.
 */
package survey2

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeTo
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.f1_2
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.data.models.SurveyQuestionType
import me.ondoc.data.models.SurveySessionModel

class SurveySessionPresenterImpl<V : SurveySessionView>(
  private val usecases: PatientClinicsApi,
  processor: SubscriptionManager,
) : BaseSingleObservableRxPresenter<V, Long>(processor),
  SurveySessionPresenter<V> {

  private var session: SurveySessionModel? = null
  private val realmLazy = f1_2.b()
  /**
   * Reads realmLazy.value on each access.
   */
  private val realm: Realm
    get() = realmLazy.value
  private var surveySessionId = -1L

  override fun setSurveySessionId(surveySessionId: Long) {
    this.surveySessionId = surveySessionId
  }

  override fun getTag() = super<SurveySessionPresenter>.getTag()

  /**
   * Held in a field so the same listener can be removed later.
   */
  private val sessionListener = RealmChangeListener<SurveySessionModel> { onSessionUpdated(it) }

  override fun destroy() {
    realm.close()
    super.destroy()
  }

  override fun unbind() {
    unsubscribeSession()
    super.unbind()
  }

  override fun viewIsReady(isFirstStart: Boolean) {
    super.viewIsReady(isFirstStart)

    if (isFirstStart) {
      loadSurveySession()
    } else {
      subscribeToSession()
    }
  }


  private fun loadSurveySession() {
    getView()?.onLoadStart()

    // The id is kept so continueData can resubscribe to the same request after an error.
    val observableId = subscribeTo(usecases.getSurveySession(surveySessionId), this)

    setObservableId(observableId)
  }

  override fun onComplete() {
    super.onComplete()
    getView()?.onLoadComplete()

    subscribeToSession()
  }

  private fun subscribeToSession() {
    // Prevents a second registration on the old model when this runs again.
    unsubscribeSession()

    session = realm.withTransaction {
      SurveySessionModel.findById(realm, surveySessionId)
    }

    // If no session is found it stays null, and showQuestions returns without updating the view.
    session?.addChangeListener(sessionListener)

    showQuestions(session)
  }

  private fun unsubscribeSession() {
    session?.removeChangeListener(sessionListener)
    session = null
  }

  fun continueData() {
    getView()?.onLoadStart()
    resubscribe(getObservableId(), this)
  }

  /**
   * A failed load shows the error together with one empty marker question and false as the
   * not-empty flag.
   */
  override fun showError(error: Throwable) {
    getView()?.showLoadError(error)
    showEmptyQuestionList()
  }

  /**
   * Emitted values are ignored, because the session is read from storage in onComplete.
   */
  override fun onNext(value: Long) {
  }

  private fun showEmptyQuestionList() {
    val emptyQuestion = emptyQuestionList()
    val questions: MutableList<SurveyQuestionModel> = emptyQuestion
    this.getView()?.showQuestions(questions, false)
  }

  private fun emptyQuestionList(): MutableList<SurveyQuestionModel> {
    val emptyQuestion = SurveyQuestionModel()
    emptyQuestion.type = SurveyQuestionType.EMPTY.serverName()
    val questions: MutableList<SurveyQuestionModel> = ArrayList()
    questions.add(emptyQuestion)

    return questions
  }

  private fun onSessionUpdated(session: SurveySessionModel?) {
    this.session = session

    session?.let {
      showQuestions(session)
    }
  }

  private fun questionsWithFinal(session: SurveySessionModel): List<SurveyQuestionModel> {
    // Works on a detached copy, so appending does not change the stored session. For example,
    // three stored questions give four, the last of type FINAL.
    val copy = realm.copyFromRealm(session)

    val questions = copy?.question
    // An empty list is returned unchanged, without a final marker.
    if (questions.isNullOrEmpty()) {
      return questions ?: emptyList()
    } else {
      val finalQuestion = SurveyQuestionModel()
      finalQuestion.type = SurveyQuestionType.FINAL.serverName()
      finalQuestion.sessionId = session.id

      // добавляем в копию, а не в управляемую модель
      questions.add(finalQuestion)
      return questions
    }
  }


  private fun showQuestions(session: SurveySessionModel?) {
    // Nothing is shown without a view or a session, and a session with no questions gets the empty
    // marker list and false.
    val questionView: SurveySessionView = getView() ?: return;
    session ?: return
    val questions = session.question
    val isAdd = !questions.isNullOrEmpty()


    questionView.showQuestions(
      if (isAdd) questionsWithFinal(session) else emptyQuestionList(),
      isAdd
    )
  }
}
