/*
 * Presenter that bundles two delegates created with the same API and subscription manager. One
 * handles password change, which the fragment drives directly. The other handles logout, reached
 * through performLogout.
 */
package ui.changepassword

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import passwordchange.PasswordChangePresenter
import passwordchange.PasswordChangeView

class ChangePasswordPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    // <editor-fold desc="changePasswordDelegate">

    val changePasswordDelegate = PasswordChangePresenter<PasswordChangeView>(usecases, processor)

    // </editor-fold>

    // <editor-fold desc="logoutDelegate">

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Forwards to onPerformLogout, which logs out without clearing stored PIN data.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    // </editor-fold>
}
