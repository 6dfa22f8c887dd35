/*
 * Builds the agreement screen's presenter from two delegates, one for loading terms and one for
 * logout, both created from the same constructor arguments. performLogout only forwards to the
 * logout delegate.
 */
package agreement

import app.rx.SubscriptionManager
import app.mvp.ErrorHandlingPresenter
import auth.presenter.LogoutPresenter
import auth.presenter.TermsPresenter
import chat2.PatientClinicsApi

class AgreementPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<AgreementView>() {

    val userTermsDelegate = TermsPresenter<AgreementView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<AgreementView>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
