/*
 * Runs the connect-to-clinic step flow by wrapping a patient-selector delegate for the steps and a
 * logout delegate, both built from the injected sources. Setup calls (bind, viewIsReady) run the
 * base presenter first and then the selector delegate. Teardown calls (unbind, destroy) reverse
 * that order, so the delegate is released before the base. Logout requests are passed straight to
 * the logout delegate.
 */
package clinic.connect

import host.BaseHostPresenter as PresenterHost
import auth.presenter.LogoutPresenter as LogoutAware
import app.mvp.BasePresenter
import app.presenters.patient.PatientSelectorPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PatientClinicsApi
import app.presenters.patient.PatientSelectorView

/**
 * Презентер для подключения пациента к клинике.
 */
class ClinicFlowPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : PresenterHost<Any>,
    BasePresenter<Any>() {
    private val flowDelegate = PatientSelectorPresenter<PatientSelectorView>(userLoggedIdProvider, processor)
    private val logoutDelegate = LogoutAware<Any>(usecases, processor)

    fun getLogoutDelegate(): LogoutAware<Any> = this.logoutDelegate

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun getFlowDelegate(): PatientSelectorPresenter<PatientSelectorView> = this.flowDelegate

    /** The host screen is the flow delegate's view too: the delegate lists the steps and the host shows them. */
    override fun bind(view: Any) {
        super.bind(view)
        // The cast throws ClassCastException unless the bound view also implements
        // PatientSelectorView.
        flowDelegate.bind(view as PatientSelectorView)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        flowDelegate.viewIsReady(isFirstStart)
    }

    override fun unbind() {
        // The delegate is unbound before the base presenter, the reverse of bind.
        flowDelegate.unbind()
        super.unbind()
    }

    override fun destroy() {
        // Destroyed in the same reverse order as unbind: the delegate first, then the base.
        flowDelegate.destroy()
        super.destroy()
    }
}
