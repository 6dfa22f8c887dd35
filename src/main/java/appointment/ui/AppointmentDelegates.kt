/*
 * Groups three presenters behind one ErrorHandlingPresenter, so a single screen can reach all of
 * them. setArgs gives the same argument map to the finish-details presenter and the info
 * presenter. performLogout goes to the logout presenter, which shares the api and subscription
 * manager with the finish presenter.
 */
package appointment.ui

import app.mvp.ErrorHandlingPresenter
import appointment.ServicePriceView
import app.rx.SubscriptionManager
import appointment.ArgsAware
import appointment.ArgumentsBasePresenter
import appointment.EventDetailsPresenter
import appointment.EventDetailsView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class AppointmentDelegates(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
): ErrorHandlingPresenter<Any>(),
        ArgsAware {

    val appointmentFinishDelegate = EventDetailsPresenter<EventDetailsView>(usecases, processor)
    val appointmentInfoDelegate = ArgumentsBasePresenter<ServicePriceView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * The logout presenter gets no arguments; it only needs the api and subscription manager it
     * was built with.
     */
    override fun setArgs(args: HashMap<String, Any>) {
        appointmentFinishDelegate.setArgs(args)
        appointmentInfoDelegate.setArgs(args)
    }

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
