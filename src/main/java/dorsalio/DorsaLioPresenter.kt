/*
 * Groups three delegates for the treatment plan screens: one for active plans, one for completing
 * a plan and one for logout. Only the active-plan delegate also receives the logged-in user id
 * source. All three share the same use-case API and subscription manager, and performLogout
 * forwards to the logout delegate.
 */
package dorsalio

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import treatmentplan3.ActiveTreatmentPlanPresenter
import treatmentplan3.CompleteTreatmentPlanPresenter

class DorsaLioPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) :
    ErrorHandlingPresenter<Any>() {

    val activeDorsaLioDelegate =
        ActiveTreatmentPlanPresenter(userLoggedIdProvider, usecases, processor)
    val completePlanDelegate = CompleteTreatmentPlanPresenter(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
