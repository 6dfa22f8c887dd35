/*
 * Groups three presenters under one error-handling presenter: an AlsaTroListPresenter, a
 * ProgramApplyPresenter and a LogoutPresenter. All three share one SubscriptionManager, and the
 * first two also share the LoyaltyRepository2. performLogout only forwards to the logout
 * presenter.
 */
package partners

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.LoyaltyRepository2
import chat2.PatientClinicsApi
import alsatro.AlsaTroListPresenter
import alsatro.ProgramApplyPresenter
import alsatro.ProgramApplyView
import alsatro.AlsaTroListView

class PartnersProgramDetailsViewModel(
    usecases: PatientClinicsApi,
    customUsecases: LoyaltyRepository2,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val partnersProgramDetailsDelegate = AlsaTroListPresenter<AlsaTroListView>(customUsecases, processor)

    val updatePartnersProgramByCodeDelegate = ProgramApplyPresenter<ProgramApplyView>(customUsecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
