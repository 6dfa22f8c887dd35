/*
 * Presenter for the survey questions screen that combines a session delegate loading the survey,
 * an answer sender fed by the fragment on page changes, and a logout delegate, all sharing one
 * use-case API and SubscriptionManager. A session id set on it reaches every registered delegate
 * that can take one.
 */
package app.survey.ui

import app.mvp.DelegatingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutAware as LogoutView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import me.ondoc.data.models.SurveySessionIdDelegate
import survey2.SurveyQuestionPresenterImpl as SurveyQuestionPresenter
import survey2.SurveyQuestionView
import survey2.SurveySessionPresenterImpl as SurveySessionPresenter
import survey2.SurveySessionView

class SurveyQuestionsPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager)
    : DelegatingPresenter<SurveyQuestionsView>(), SurveySessionIdDelegate {

    val surveyReceiverDelegate = SurveySessionPresenter<SurveySessionView>(usecases, processor)

    val surveyAnswerSenderDelegate = SurveyQuestionPresenter<SurveyQuestionView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<LogoutView>(usecases, processor)

    override fun setSurveySessionId(surveySessionId: Long) {
        // Delegates that do not implement SurveySessionIdDelegate are skipped; with none
        // registered the id is dropped.
        var surveyIdDelegates = delegates.mapNotNull { it as? SurveySessionIdDelegate }
        surveyIdDelegates.forEach { delegate ->
            delegate.setSurveySessionId(surveySessionId)
        }
    }
}
