/*
 * Screen presenter that bundles a CommentPresenter and a LogoutPresenter sharing one
 * SubscriptionManager, and routes logout and argument calls to them.
 */
package appointment.ui

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import appointment.ArgsAware
import appointment.CommentPresenter
import appointment.ArgumentsView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class AppointmentAlertPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any?>(), ArgsAware {

    val appointmentAlertDelegate = CommentPresenter<ArgumentsView>(processor)

    val logoutDelegate = LogoutPresenter<Any?>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        // Only delegates that implement ArgsAware receive the map, and each gets the same
        // instance.
        delegates
                .filterIsInstance<ArgsAware>()
                .forEach { it.setArgs(args) }
    }

}
