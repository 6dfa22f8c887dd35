/*
 * Combines a pin code presenter and a logout presenter behind one error-handling presenter, so a
 * single screen can drive both pin entry and logout. Logout requests reaching this presenter are
 * forwarded to the logout delegate.
 */
package app.pincode.logout

import app.mvp.ErrorHandlingPresenter
import app.navigation7.Navigator
import app.rx.SubscriptionManager
import app.security.PinCodePresenter
import app.security.PinCodeStorage
import app.security.PinCodeView
import auth.presenter.LogoutAware
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

/** Presenter holding the pin code and logout delegates */
class PinCodeLogoutController(pinCodeStorage: PinCodeStorage, usecases: PatientClinicsApi, processor: SubscriptionManager, mode: Navigator.Screen.PinCodeScreen.PinCodeMode) : ErrorHandlingPresenter<Any>() {

    /**
     * Internal, so only this module reaches the pin code delegate; the mode is passed through
     * unchanged.
     */
    internal val pinCodeDelegate = PinCodePresenter<PinCodeView>(pinCodeStorage, mode)

    val logoutDelegate = LogoutPresenter<LogoutAware>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
