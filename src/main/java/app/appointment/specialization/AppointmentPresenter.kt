/*
 * Presenter for the doctor specialization screen. It builds a list delegate, a branch-search
 * delegate and a logout delegate from one clinics API and subscription manager. Argument updates
 * fan out to the base presenter's delegates, and logout is forwarded to the logout delegate.
 */
package app.appointment.specialization

import appointment.ArgsAware
import appointment2.ClinicBranchSearchPresenter
import appointment2.DoctorSpecializationPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import java.util.HashMap

class AppointmentPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any?>(),
    ArgsAware {

    val listDelegate = DoctorSpecializationPresenter(usecases, processor)
    val doctorTagsDelegate = ClinicBranchSearchPresenter(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Walks the base class's delegates and passes the same map to each one that implements
     * ArgsAware. Delegates that do not implement it are skipped.
     */
    override fun setArgs(args: HashMap<String, Any>) {
        delegates.forEach {
            if (it is ArgsAware) it.setArgs(args)
        }
    }
}
