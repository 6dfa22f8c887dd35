/*
 * Presenter behind the appointment container that creates a TicketPresenter and a LogoutPresenter
 * from the same use cases and SubscriptionManager; performLogout just forwards to the logout
 * delegate.
 */
package appointment.ui

import app.mvp.ErrorHandlingPresenter
import appointment.AppointmentBookingView
import app.rx.SubscriptionManager
import appointment.TicketPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class AppointmentRequestPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any?>() {

    val appointmentRequestDelegate = TicketPresenter<AppointmentBookingView>(
            useCases = usecases,
            processor = processor
    )

    val logoutDelegate = LogoutPresenter<Any?>(
            usecases = usecases,
            processor = processor
    )

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
