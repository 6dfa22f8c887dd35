/*
 * Groups three presenters under one error-handling presenter: an AlsaTroPresenter, a
 * ProgramApplyPresenter and a LogoutPresenter. All three share the same SubscriptionManager, and
 * the first two also share the LoyaltyRepository2. Logout requests are forwarded to the logout
 * presenter.
 */
package partners

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.LoyaltyRepository2
import chat2.PatientClinicsApi
import alsatro.AlsaTroPresenter
import alsatro.ProgramApplyPresenter
import alsatro.ProgramApplyView
import alsatro.AlsaTroView

class AlsaTroViewModel(
    usecases: PatientClinicsApi,
    customUsecases: LoyaltyRepository2,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val alsaTroDelegate = AlsaTroPresenter<AlsaTroView>(customUsecases, processor)

    val updatePartnersProgramByCodeDelegate = ProgramApplyPresenter<ProgramApplyView>(customUsecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
