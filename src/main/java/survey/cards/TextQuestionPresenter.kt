/*
 * Presenter for the text card that owns a text-question delegate and a logout delegate built from
 * the two constructor arguments.
 */
package survey.cards

import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.mvp.DelegatingPresenter
import me.ondoc.data.models.SurveyQuestionIdDelegate
import survey3.TextPresenter
import survey3.TextView2

class TextQuestionPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : DelegatingPresenter<Any>(), SurveyQuestionIdDelegate {

    val textQuestionDelegate = TextPresenter<TextView2>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Sends the id, in list order, to every entry of delegates that implements
     * SurveyQuestionIdDelegate.
     */
    override fun setSurveyQuestionId(surveyQuestionId: Long) {
        delegates.filterIsInstance<SurveyQuestionIdDelegate>()
            .forEach { it.setSurveyQuestionId(surveyQuestionId) }
    }
}
