/*
 * Holds three delegates built from the same two dependencies: a direction-search list, a
 * clinic-branch selector and a logout handler. Screens reach the delegates through these public
 * fields, while setArgs sends one argument map to every delegate that accepts arguments.
 */
package appointment.direction.ui

import app.appointment.presenter.AppointmentDirectionSearchPresenter
import app.appointment.presenter.ClinicBranchesPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import appointment.ArgsAware
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import java.util.HashMap

class SearchAndClinicPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any?>(),
    ArgsAware {

    val listDelegate = AppointmentDirectionSearchPresenter(usecases, processor)
    val selectBranchDelegate = ClinicBranchesPresenter(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        val delegates = delegates
        // The delegates collection comes from the base presenter, and only its ArgsAware members
        // receive the map.
        for (obj in delegates) {
            if (obj is ArgsAware) {
                obj.setArgs(args)
            }
        }
    }
}
