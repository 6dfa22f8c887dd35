/*
 * Bundles three delegates behind one presenter for the clinic-branch search screen: a
 * specialization list, branch selection and logout. All three are built from the same api and
 * subscription manager, and screen arguments go to whichever inherited delegates accept them.
 */
package appointment.search

import app.appointment.presenter.AppointmentSpecializationSearchPresenter
import app.appointment.presenter.ClinicBranchesPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import appointment.ArgsAware
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class ClinicBranchPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any?>(), ArgsAware {
    val listDelegate = AppointmentSpecializationSearchPresenter(usecases, processor)
    val selectBranchDelegate = ClinicBranchesPresenter(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any?>(usecases, processor)
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Forwards args to each inherited delegate that implements ArgsAware and skips the rest.
     */
    override fun setArgs(args: HashMap<String, Any>) {
        delegates.forEach {
            if (it is ArgsAware)
                it.setArgs(args)
        }
    }
}
