/*
 * Holds a create-account delegate and a logout delegate, both built from the same two constructor
 * arguments. Logout requests reaching this presenter are forwarded to the logout delegate.
 */
package app.zalvetix

import onboarding.CreateAccountView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.FileUploadHost
import onboarding.CreateAccountPresenter

class CreateZalveTixPresenter(
        usecases: FileUploadHost,
        processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>() {

    val createAccountDelegate = CreateAccountPresenter<CreateAccountView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
