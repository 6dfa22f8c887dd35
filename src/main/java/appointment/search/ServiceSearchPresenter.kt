/*
 * Pairs a service list delegate with a logout delegate, both sharing the given api and
 * subscription manager.
 */
package appointment.search

import app.appointment.presenter.AppointmentSpecializationServicePresenter
import app.appointment.presenter.AppointmentSpecializationServiceView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import appointment.ArgsAware
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class ServiceSearchPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any?>(), ArgsAware {
    val listDelegate = AppointmentSpecializationServicePresenter<AppointmentSpecializationServiceView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any?>(usecases, processor)
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Unlike ClinicBranchPresenter, arguments go only to the list delegate and not to the logout
     * delegate.
     */
    override fun setArgs(args: HashMap<String, Any>) {
        listDelegate.setArgs(args)
    }
}
