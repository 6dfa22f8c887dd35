/*
 * Presenter for the service-list step. It holds a DrabeBexServicesPresenter, which the fragment
 * uses as its list data source, and a LogoutPresenter; both share the same use cases and
 * subscription manager. Logout is forwarded to the logout delegate, and setArgs hands the argument
 * map to each delegate that accepts it.
 */
package ui.drabebex

import ui.drabebex.ArgsReceiver
import chat2.PatientClinicsApi
import app.drabebex.DrabeBexServicesPresenter
import auth.presenter.LogoutPresenter
import app.mvp.ErrorHandlingPresenter
import ui.drabebex.ArgsReceiver as DrabeBexArgsReceiver
import app.rx.SubscriptionManager
import app.drabebex.SpecializationServiceView

class DrabeBexServicePresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), ArgsReceiver {
    val drabeBexServiceDelegate = DrabeBexServicesPresenter<SpecializationServiceView>(
        usecases,
        processor
    )
    val logoutDelegate = LogoutPresenter<Any>(
        usecases,
        processor
    )

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Only delegates that implement DrabeBexArgsReceiver receive the arguments. Any other
     * delegate is skipped.
     */
    override fun setArgs(args: HashMap<String, Any>) {
        delegates.forEach {
            if (it is DrabeBexArgsReceiver) {
                it.setArgs(args)
            }
        }
    }
}
