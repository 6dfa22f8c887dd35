/*
 * Builds the phone deletion contract from three delegates that share one API and one subscription
 * manager. One runs deletion by code, one resends the code, and one handles logout; performLogout
 * forwards to the logout delegate.
 */
package phonedeletion

import app.confirm.DeleteConfirmView
import app.confirm.PhoneDeleteInteractor
import app.confirm.PhonePresenter
import app.filedownload.CountdownView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import deletion.DeleteContract

/** The phone counterpart of EditEmailPresenter: phone deletion by code and its resend. */
class PatientPhoneDeletionPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>(), DeleteContract<Any> {

    /**
     * Deletion steps report to a DeleteConfirmView, while code resends report to a CountdownView.
     */
    override val deletionFlowDelegate: PhonePresenter<DeleteConfirmView> = PhonePresenter(usecases, processor)

    override val resendConfirmationCodeDelegate: PhoneDeleteInteractor<CountdownView> = PhoneDeleteInteractor(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
