/*
 * Combines a pin code presenter and a logout presenter under one error-handling presenter. The
 * screen reaches each through its public delegate field.
 */
package pinsettings

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.security.PinCodeStorage
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import pincode.PinCodePresenter
import pincode.PinCodeView

/** The pin code settings screen's presenter: the pin code settings and logout delegates. */
class PinCodeSettingsPresenter(pinCodeStorage: PinCodeStorage, usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    val pinCodeSettingsDelegate = PinCodePresenter<PinCodeView>(pinCodeStorage)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * The base presenter's logout hook is handed straight to the logout delegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
