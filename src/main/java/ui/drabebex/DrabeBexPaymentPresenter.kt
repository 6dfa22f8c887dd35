/*
 * Presenter for the payment step. It holds two delegates built from the same use cases and
 * subscription manager: a DrabeBexStatePresenter that drives the payment view state, and a
 * LogoutPresenter. Logout requests go straight to the logout delegate, and incoming arguments are
 * spread over the presenter's delegates.
 */
package ui.drabebex

import chat2.PatientClinicsApi
import app.drabebex.DrabeBexStatePresenter
import auth.presenter.LogoutPresenter
import app.mvp.ErrorHandlingPresenter
import ui.drabebex.ArgsReceiver as DrabeBexArgsReceiver
import app.rx.SubscriptionManager
import app.drabebex.DrabeBexStateView

class DrabeBexPaymentPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), DrabeBexArgsReceiver {
    val drabeBexPaymentDelegate = DrabeBexStatePresenter<DrabeBexStateView>(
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
