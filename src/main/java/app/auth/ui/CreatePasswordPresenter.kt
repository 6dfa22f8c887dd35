/*
 * Holds two delegates that share the constructor's clinics API and subscription manager; only the
 * set-password delegate also gets the user id source. performLogout hands logout to the logout
 * delegate, passing false.
 */
package app.auth.ui

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.ChangePasswordPresenter
import auth.presenter.LogoutAware
import auth.presenter.LogoutPresenter
import auth.presenter.PinCodeView
import chat2.PatientClinicsApi

/** CreatePasswordFragment's delegates: setting the password, and logout when the sign-in is left. */
class CreatePasswordPresenter(
    userIdSource: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val setPasswordDelegate = ChangePasswordPresenter<PinCodeView>(userIdSource, usecases, processor)

    val logoutDelegate = LogoutPresenter<LogoutAware>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.logout(false)
    }
}
