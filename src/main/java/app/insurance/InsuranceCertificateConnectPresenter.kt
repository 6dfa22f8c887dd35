/*
 * Bundles a certificate presenter and a logout presenter, both built from the same clinics API and
 * subscription manager, and routes performLogout to the logout one.
 */
package app.insurance

import insurance.InsuranceCertificateView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import insurance.InsuranceCertificatePresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager

class InsuranceCertificateConnectPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    /**
     * InsuranceCertificateView here is the explicitly imported insurance one, which Kotlin picks
     * over the same-named interface in this package.
     */
    val insuranceCertificateConnectDelegate = InsuranceCertificatePresenter<InsuranceCertificateView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    public override fun performLogout() { return logoutDelegate.onPerformLogout() }

}
