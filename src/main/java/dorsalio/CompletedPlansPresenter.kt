/*
 * Holds the delegates behind the completed plans screen: a completed treatment plan list presenter
 * typed to TreatmentPlanListView, and a logout presenter. Both share the constructor's arguments,
 * and performLogout forwards to the logout delegate.
 */
package dorsalio

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import treatmentplan3.CompletedTreatmentPlanListPresenter
import treatmentplan3.TreatmentPlanListView

class CompletedPlansPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val completedDorsaLioDelegate =
        CompletedTreatmentPlanListPresenter<TreatmentPlanListView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
