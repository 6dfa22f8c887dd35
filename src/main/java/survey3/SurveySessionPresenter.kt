/*
 * Loads a survey session from Realm when the view becomes ready and shows its questions, end
 * message and answered-question progress. Unlike the question presenters, it registers no change
 * listener, so the view refreshes only through viewIsReady or refresh. refresh reuses the loaded
 * session rather than querying again.
 */
package survey3

import app.mvp.BasePresenter
import app.rx.ErrorInterceptor
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.SurveySessionModel
import me.ondoc.patient.data.models.vm.SurveyQuestionViewModel

class SurveySessionPresenter<View: SurveySessionView> : BasePresenter<View>(), SurveySessionContract<View> {
    private val realm: Realm by f1_2.b()
    /**
     * -1 until set; it must be set before viewIsReady, which is the only place the session is
     * loaded.
     */
    private var surveySessionId: Long = -1
    private var surveySession: SurveySessionModel? = null

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        loadSurveySession()
    }

    override fun setErrorInterceptor(errorInterceptor: ErrorInterceptor?) {}

    override fun setSurveySessionId(surveySessionId: Long) {
        this.surveySessionId = surveySessionId
    }

    private fun loadSurveySession() {
        val model = try {
            realm.beginTransaction()
            val found = SurveySessionModel.findById(realm, surveySessionId)
            realm.commitTransaction()
            found
        } catch (e: Throwable) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
        surveySession = model

        updateView()
    }

    fun refresh() {
        updateView()
    }

    fun updateView() {
        val responseModel = surveySession ?: return
        val currentView = view ?: return

        // first is the answered count, second the question view models.
        val modelsPair = buildQuestionViewModels(responseModel)
        currentView.showQuestions(modelsPair.second)

        val surveyModel = responseModel.survey
        currentView.showEndMessage(surveyModel?.endMessage)
        currentView.showProgress(modelsPair.first, modelsPair.second.size)
    }

    /**
     * Example: five questions of which two are answered give (2, five models), shown as progress 2
     * of 5.
     */
    fun buildQuestionViewModels(responseModel: SurveySessionModel): Pair<Int, List<SurveyQuestionViewModel>> {
        val surveyQuestionViewModels = mutableListOf<SurveyQuestionViewModel>()

        var currentAnswers = 0

        // Works on a detached copy; a null copy or question list yields (0, empty list), and each
        // index follows question order.
        realm.copyFromRealm(responseModel)?.question?.forEachIndexed { index, item ->
            val surveyQuestionViewModel = SurveyQuestionViewModel(item!!, index)
            if (surveyQuestionViewModel.isAnswered) {
                currentAnswers++
            }
            surveyQuestionViewModels.add(surveyQuestionViewModel)
        }

        return currentAnswers to surveyQuestionViewModels
    }

    override fun destroy() {
        realm.close()

        super.destroy()
    }

    override fun getTag(): String {
        return super<SurveySessionContract>.getTag()
    }
}
