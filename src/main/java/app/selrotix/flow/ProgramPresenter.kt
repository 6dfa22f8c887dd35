/*
 * Host presenter for the activation flow that exposes its FlowPresenter as the flow delegate the
 * host base class works with, and forwards logout to a separate logout delegate.
 */
package app.selrotix.flow

import app.flow.FlowStepsView
import app.flow.FlowPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import flowbase.FlowDelegate
import host.BaseHostPresenter

class ProgramPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), BaseHostPresenter<Any> {

    val certificateFlowDelegate = FlowPresenter<FlowStepsView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun getFlowDelegate(): FlowDelegate<Any> = certificateFlowDelegate

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
