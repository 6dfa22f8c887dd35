/*
 * Combines a clinic group details delegate, an agreement acceptance delegate and a logout
 * delegate, all built from the same PatientClinicsApi and SubscriptionManager. performLogout
 * forwards to the logout delegate.
 */
package ui.drabebex

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.drabebex.ClinicGroupPresenter
import app.drabebex.DrabeBexAcceptPresenter
import app.drabebex.ClinicGroupView
import app.drabebex.DrabeBexAcceptView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class DrabeBexAgreementPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), ArgsReceiver {

    val drabeBexAgreementDetailsDelegate = ClinicGroupPresenter<ClinicGroupView>(usecases, processor)
    val drabeBexApproveAgreementDelegate = DrabeBexAcceptPresenter<DrabeBexAcceptView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any?>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        // Only entries of the inherited delegates collection that implement ArgsReceiver get the
        // map; all others are skipped.
        for (delegate in delegates.filterIsInstance<ArgsReceiver>()) {
            delegate.setArgs(args)
        }
    }

}
