/*
 * Presenter for the agreement screen, made of three delegates that share one API and subscription
 * manager: agreement display, program loading and logout. setArgs forwards the flow arguments to
 * each of its delegates that accepts them.
 */
package app.selrotix.flow

import app.doctors.program.ArgsReceiver
import app.flow.AgreementView
import app.flow.CertificateProgramPresenter
import app.flow.CertificateProgramScreen
import app.flow.UserAgreementPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class ProgramApproveAgreementPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), ArgsReceiver {

    val programDetailsAgreementDelegate = UserAgreementPresenter<AgreementView>(usecases, processor)
    val programApproveAgreementDelegate = CertificateProgramPresenter<CertificateProgramScreen>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        // delegates is inherited from ErrorHandlingPresenter; entries that are not ArgsReceiver
        // are skipped, and every receiver gets the same map reference.
        delegates
            .filterIsInstance<ArgsReceiver>()
            .forEach { receiver ->
                receiver.setArgs(args)
            }
    }
}
