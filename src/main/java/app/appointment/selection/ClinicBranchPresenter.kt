/*
 * Groups the branch list delegate with a logout delegate. The fragment uses the list delegate for
 * loading, the single-city check and time-zone resolution. performLogout forwards to the logout
 * delegate.
 */
package app.appointment.selection

import app.mvp.ErrorHandlingPresenter
import app.appointment.presenter.ClinicBranchView
import app.rx.SubscriptionManager
import app.appointment.presenter.ClinicBranchListPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class ClinicBranchPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
): ErrorHandlingPresenter<Any>() {
    override fun performLogout() = logoutDelegate.onPerformLogout()

    val listDelegate = ClinicBranchListPresenter<ClinicBranchView>(processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)
}
