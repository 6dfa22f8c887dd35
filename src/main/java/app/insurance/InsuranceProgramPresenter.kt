/*
 * Pairs a retrieved-program presenter with a logout presenter sharing the clinics API and
 * subscription manager. InsuranceCertificateConnectFragment2 calls loadProgram on the dispatcher
 * delegate for retries, and performLogout goes to the logout delegate.
 */
package app.insurance

import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import insurance.RetrievedProgramPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import insurance.RetrievedProgramView

class InsuranceProgramPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    val insuranceProgramDispatcherDelegate = RetrievedProgramPresenter<RetrievedProgramView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    public override fun performLogout() = logoutDelegate.onPerformLogout()

}
