package ui.drabebex

import app.drabebex.DrabeBexSpecializationsPresenter
import app.drabebex.SpecializationView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

/** Specialization step presenter: the specializations list delegate and the logout delegate. */
class DrabeBexSpecializationPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), ArgsReceiver {
    val drabeBexSpecializationDelegate = DrabeBexSpecializationsPresenter<SpecializationView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /** Passes the flow's arguments to every delegate that takes them. */
    override fun setArgs(args: HashMap<String, Any>) {
        delegates.forEach {
            if (it is ArgsReceiver) it.setArgs(args)
        }
    }
}
