/*
 * Presenter for the star-rating card that pairs a rating delegate with a logout delegate built
 * from both constructor arguments.
 */
package survey.cards

import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.mvp.DelegatingPresenter
import me.ondoc.data.models.SurveyQuestionIdDelegate
import survey3.RatingPresenter
import survey3.RatingView

class RatingQuestionPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : DelegatingPresenter<Any>(), SurveyQuestionIdDelegate {

    val scaleRatingQuestionDelegate = RatingPresenter<RatingView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Passes the id to each delegate that implements SurveyQuestionIdDelegate; all other delegates
     * are skipped.
     */
    override fun setSurveyQuestionId(surveyQuestionId: Long) {
        delegates.filterIsInstance<SurveyQuestionIdDelegate>()
            .forEach { it.setSurveyQuestionId(surveyQuestionId) }
    }
}
