/*
 * Groups four delegate presenters for the appointment time screen: time slots, service info,
 * clinic branches and logout. The slot and logout delegates share the given PatientClinicsApi, and
 * every delegate except the info one shares the SubscriptionManager. Logout and argument handling
 * are passed on to the delegates rather than handled here.
 */
package app.appointment.specialization

import appointment.ArgsAware
import appointment.ServicePriceView
import appointment2.AppointmentDateView
import appointment.ArgumentsBasePresenter
import appointment2.AppointmentDatePresenter
import appointment2.ClinicBranchesPresenter
import appointment2.ClinicBranchesView
import app.mvp.ErrorHandlingPresenter
import auth.presenter.LogoutPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class AppointmentPresenter2(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>(),
    ArgsAware {
    val appointmentTimeDoctorDelegate = AppointmentDatePresenter<AppointmentDateView>(usecases, processor)
    val appointmentInfoDelegate = ArgumentsBasePresenter<ServicePriceView>()
    val selectDoctorBranchDelegate = ClinicBranchesPresenter<ClinicBranchesView>(processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        // Only entries of delegates that implement ArgsAware receive the map, in list order, and
        // each gets the same map instance.
        delegates.filterIsInstance<ArgsAware>().forEach {
            it.setArgs(args)
        }
    }
}
