/*
 * Gathers the delegates behind the clinic group list screen: one loads the list, one loads a
 * chosen group, and one performs logout. All three share the same use cases and subscription
 * manager. setArgs passes the flow arguments on to whichever delegates accept them.
 */
package ui.drabebex

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import presentation.DrabeBexClinicGroupListPresenter
import app.drabebex.DrabeBexClinicGroupPresenter
import appointment.ArgsAware
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import app.drabebex.DrabeBexClinicGroupView
import app.drabebex.ClinicGroupListView

class ClinicGroupListPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), ArgsAware {

    val drabeBexClinicGroupListDelegate: DrabeBexClinicGroupListPresenter<ClinicGroupListView> =
        DrabeBexClinicGroupListPresenter(usecases, processor)

    /**
     * The fragment's openClinicGroup calls this delegate to load one group by id.
     */
    val drabeBexIxbeDexGroupDelegate = DrabeBexClinicGroupPresenter<DrabeBexClinicGroupView>(usecases, processor)

    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    // Hands the flow arguments to every delegate that can take them.
    override fun setArgs(args: HashMap<String, Any>) {
        // delegates comes from ErrorHandlingPresenter, so which delegates get the arguments, and
        // in what order, is decided there.
        delegates.forEach {
            if (it is ArgsReceiver) {
                it.setArgs(args)
            }
        }
    }
}
