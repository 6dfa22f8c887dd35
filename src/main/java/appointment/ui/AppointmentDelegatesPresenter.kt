/*
 * Groups a create-appointment presenter and a logout presenter that share the same use cases and
 * subscription manager. Logout requests and argument maps given to this presenter are forwarded to
 * them.
 */
package appointment.ui

import app.mvp.ErrorHandlingPresenter
import appointment.ArgumentsReadyView
import app.rx.SubscriptionManager
import appointment.ArgsAware
import appointment.CreateAppointmentPresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import java.util.HashMap

class AppointmentDelegatesPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), ArgsAware {

    //region presenters
    val appointmentApplyDelegate = CreateAppointmentPresenter<ArgumentsReadyView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)
    //endregion

    override fun performLogout() {
        // Logout is handled entirely by the logout delegate.
        logoutDelegate.onPerformLogout()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        // Only entries of the inherited delegates collection that implement ArgsAware get the map;
        // others are skipped.
        delegates.forEach { if (it is ArgsAware) it.setArgs(args) }
    }
}
