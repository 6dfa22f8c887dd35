/*
 * Presenter whose only own behavior is logout, which it forwards to a LogoutPresenter built from
 * the given API and subscription manager.
 */
package appointment.ui

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class LogoutOnlyPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
