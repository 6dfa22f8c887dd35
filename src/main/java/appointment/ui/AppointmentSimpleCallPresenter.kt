package appointment.ui

import app.clinic.ui3.RenmeRixRoomPresenterImpl
import app.clinic.ui3.RenmeRixRoomView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import appointment.ArgsAware
import appointment.ClinicAvailabilityView
import appointment.ClinicPresenter
import appointment.getClinicId2
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

/**
 * Direct booking without a callback: the clinic's availability and phone, and its chat. The args
 * go to the clinic delegate; the chat delegate gets the clinic id from them.
 */
class AppointmentSimpleCallPresenter(
        userIdSource: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any?>(), ArgsAware {

    val clinicDelegate = ClinicPresenter<ClinicAvailabilityView>(processor)
    val renmeRixStarterDelegate = RenmeRixRoomPresenterImpl<RenmeRixRoomView>(userIdSource, usecases, processor)
    val logoutDelegate = LogoutPresenter<Any?>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        clinicDelegate.setArgs(args)
        renmeRixStarterDelegate.setClinicId(getClinicId2(args) ?: -1L)
    }
}
