/*
 * Builds the email confirmation screen from three delegates: editing the address, resending the
 * code and logging out. The resend delegate reads the pending address from the edit delegate
 * whenever it starts.
 */
package emailconfirmation

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import confirmemail.ConfirmEmailView

class ConfirmEmailPresenter(
    userIdSource: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<ConfirmEmailView>() {

    val editFlowDelegate = EmailEditFlowPresenter<ConfirmEmailView>(userIdSource, usecases, processor)
    /**
     * The lambda is read at each resend, so it uses the address last passed to save. Before any
     * save it is null, and no request is made.
     */
    val resendConfirmationCodeDelegate =
        EmailResendPresenter<ConfirmEmailView>(usecases, processor) { editFlowDelegate.pendingEmail }
    val logoutDelegate = LogoutPresenter<ConfirmEmailView>(usecases, processor)

    /**
     * The screen's logout goes to the logout delegate.
     */
    override fun performLogout() = logoutDelegate.onPerformLogout()
}
