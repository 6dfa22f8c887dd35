/*
 * Presenter for the date card that holds a date-question delegate and a logout delegate; the
 * constructor arguments only feed the logout delegate.
 */
package survey.cards

import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.mvp.DelegatingPresenter
import me.ondoc.data.models.SurveyQuestionIdDelegate
import survey3.SurveyDatePresenter
import survey3.SurveyDateView

class DateQuestionPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : DelegatingPresenter<Any>(), SurveyQuestionIdDelegate {

    val dateQuestionPresenterDelegate = SurveyDatePresenter<SurveyDateView>()
    val logoutPresenterDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Forwards the question id to every entry in delegates that implements
     * SurveyQuestionIdDelegate.
     */
    override fun setSurveyQuestionId(surveyQuestionId: Long) {
        delegates.filterIsInstance<SurveyQuestionIdDelegate>()
            .forEach { it.setSurveyQuestionId(surveyQuestionId) }
    }
}
