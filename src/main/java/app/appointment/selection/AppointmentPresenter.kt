/*
 * Combines an appointment-time delegate, an argument-based info delegate and a logout delegate
 * under one error-handling presenter. It sends logout to the logout delegate and passes an
 * arguments map to each entry of the inherited delegates collection that accepts arguments.
 */
package app.appointment.selection

import app.mvp.ErrorHandlingPresenter
import appointment.ServicePriceView
import app.appointment.presenter.AppointmentDateTimeView
import app.rx.SubscriptionManager
import appointment.ArgsAware
import appointment.ArgumentsBasePresenter
import app.appointment.presenter.AppointmentTimePresenter
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import java.util.HashMap

class AppointmentPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
): ErrorHandlingPresenter<Any>(), ArgsAware {
    override fun performLogout() = logoutDelegate.onPerformLogout()

    /**
     * Only entries that implement ArgsAware receive the map; all others are skipped, and every
     * receiver gets the same map instance.
     */
    override fun setArgs(args: HashMap<String, Any>) {
        delegates
            .filterIsInstance<ArgsAware>()
            .forEach { it.setArgs(args) }
    }

    /**
     * All three delegates are built at construction, and the ones that take them get the same
     * clinics api and subscription manager.
     */
    val appointmentTimeClinicDelegate = AppointmentTimePresenter<AppointmentDateTimeView>(usecases, processor)
    val appointmentInfoDelegate = ArgumentsBasePresenter<ServicePriceView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)
}
