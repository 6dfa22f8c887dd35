/*
 * Holds the delegates behind the service search: a list presenter for loading and filtering
 * services and a logout presenter. Both are built from the same api and subscription manager, and
 * logout requests are forwarded to the logout presenter.
 */
package appointment.direction.ui

import app.appointment.presenter.AppointmentDirectionServicePresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

internal class SearchServicePresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val listDelegate: AppointmentDirectionServicePresenter = AppointmentDirectionServicePresenter(usecases, processor)

    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
