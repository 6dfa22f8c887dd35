/*
 * Holds the delegates for the callback screen: callbackLaterDelegate manages date and time choice,
 * and logoutDelegate, built from the two constructor arguments, receives performLogout.
 */
package app.clinic.review

import app.clinic.ui3.CallbackTimeView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.clinic.ui3.CallbackTimePresenter

class CallbackLaterPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
): ErrorHandlingPresenter<Any>() {

    val callbackLaterDelegate = CallbackTimePresenter<CallbackTimeView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
