/*
 * Shared base for single survey question presenters: setSurveyQuestionId loads the question from
 * Realm and listens for its changes, so the subclass's updateView runs on each change as well as
 * when the view is ready. destroy drops the listener, then closes the realm it holds.
 */
package survey3

import app.mvp.BasePresenter
import app.mvp.CaptchaView
import app.rx.ErrorInterceptor
import io.realm.Realm
import io.realm.f1_2
import io.realm.s1_2
import me.ondoc.data.models.SurveyQuestionModel

abstract class SurveyQuestionBasePresenter<View: CaptchaView> : BasePresenter<View>(), SurveyQuestionContract<View> {
    @get:JvmName("realmValue")
    protected val realm: Realm = f1_2.a()
    /**
     * -1 until setSurveyQuestionId is called.
     */
    private var surveyQuestionId: Long = -1
    @get:JvmName("surveyQuestionValue")
    @set:JvmName("surveyQuestionValue")
    protected var surveyQuestion: SurveyQuestionModel? = null

    private val changeListener = object : s1_2<SurveyQuestionModel> {
        override fun b(model: SurveyQuestionModel) {
            updateView()
        }
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        updateView()
    }

    abstract fun updateView()

    /**
     * Final and empty, so question presenters ignore any error interceptor.
     */
    final override fun setErrorInterceptor(errorInterceptor: ErrorInterceptor?) {}

    override fun setSurveyQuestionId(surveyQuestionId: Long) {
        this.surveyQuestionId = surveyQuestionId

        loadSurveyQuestion()
    }

    private fun loadSurveyQuestion() {
        // Detaches the previously loaded question first, so an old model no longer triggers
        // updateView.
        removeQuestionListener()

        val model = try {
            realm.beginTransaction()
            val found = SurveyQuestionModel.findById(realm, surveyQuestionId)
            realm.commitTransaction()
            found
        } catch (e: Throwable) {
            // A failed lookup rolls back the open transaction before the error is rethrown.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
        surveyQuestion = model
        // A missing question leaves surveyQuestion null, and updateView then returns early.
        model?.addChangeListener(changeListener)
    }

    private fun removeQuestionListener() {
        surveyQuestion?.removeChangeListener(changeListener)
        surveyQuestion = null
    }

    override fun destroy() {
        removeQuestionListener()


        realm.close()

        super.destroy()
    }

    override fun getTag(): String {
        return super<SurveyQuestionContract>.getTag()
    }

    public fun getSurveyQuestion(): SurveyQuestionModel? {
        return surveyQuestion
    }

    public fun getRealm(): Realm {
        return realm
    }
}
