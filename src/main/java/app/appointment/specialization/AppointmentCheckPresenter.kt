/*
 * Holds a delegate built from AvailabilityPresenter and a logout delegate, both created from the
 * same clinics API and subscription manager. Logout requested through the base presenter is handed
 * on to the logout delegate.
 */
package app.appointment.specialization

import appointment.AvailabilityPresenter
import appointment.AvailabilityView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class AppointmentCheckPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) :
    ErrorHandlingPresenter<Any?>() {

    val appointmentCheckPatientIdDelegate = AvailabilityPresenter<AvailabilityView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
