/*
 * Presenter for the ticket list screen that combines a TicketListPresenter and a LogoutPresenter
 * over shared use cases and a SubscriptionManager, and forwards logout and arguments to them.
 */
package appointment.ui

import app.mvp.ErrorHandlingPresenter
import appointment.TicketListView
import app.rx.SubscriptionManager
import appointment.ArgsAware
import appointment.TicketListPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class AppointmentTicketsPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any?>(), ArgsAware {

    val appointmentTicketsDelegate = TicketListPresenter<TicketListView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any?>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        // The argument map reaches only the delegates that implement ArgsAware; all others are
        // skipped.
        delegates.forEach {
            if (it is ArgsAware) {
                it.setArgs(args)
            }
        }
    }

}
