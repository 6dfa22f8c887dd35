/*
 * Holds the add-family-profile delegate that ConfirmNameFragment submits its form through, plus a
 * logout delegate. Both are built from the same two constructor arguments, and performLogout
 * forwards to the logout delegate.
 */
package app.zalvetix

import onboarding.AddFamilyProfileView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.FileUploadHost
import onboarding.AddFamilyProfilePresenter

class FamilyProfilePresenter(
        usecases: FileUploadHost,
        processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>() {

    val addFamilyProfileDelegate = AddFamilyProfilePresenter<AddFamilyProfileView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
