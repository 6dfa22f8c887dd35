/*
 * Holds the doctor list delegate and a logout delegate, both built on the same use cases and
 * subscription manager. It passes the flow arguments to whichever delegates accept them.
 */
package ui.drabebex

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.drabebex.MiniDoctorPresenter
import app.drabebex.MiniDoctorView
import appointment.ArgsAware
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class DoctorListPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), ArgsAware {

    val drabeBexDoctorDelegate: MiniDoctorPresenter<MiniDoctorView> = MiniDoctorPresenter(usecases, processor)
    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    // Hands the flow arguments to every delegate that can take them.
    override fun setArgs(args: HashMap<String, Any>) {
        // delegates is inherited from ErrorHandlingPresenter, which decides its contents and
        // order.
        delegates.forEach {
            if (it is ArgsReceiver) {
                it.setArgs(args)
            }
        }
    }
}
