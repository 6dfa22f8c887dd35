/*
 * Pairs the appointment doctors list delegate with a logout delegate. Both are built from the same
 * clinics api and subscription manager, and performLogout forwards to the logout delegate.
 */
package app.appointment.selection

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.appointment.presenter.AppointmentDoctorsPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class DoctorPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    override fun performLogout() = logoutDelegate.onPerformLogout()

    val listDelegate = AppointmentDoctorsPresenter(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)
}
