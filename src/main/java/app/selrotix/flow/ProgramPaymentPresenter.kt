/*
 * Groups three delegates for program sale, company loading and logout, with the last two built
 * from the same usecases and processor. setArgs forwards the argument map to each entry of
 * delegates that implements ArgsReceiver, and performLogout hands off to logoutDelegate.
 */
package app.selrotix.flow

import app.flow.CompanyLoadingView
import app.flow.ProgramSaleView
import app.doctors.program.ArgsReceiver
import app.flow.CompanyLoadingPresenter
import app.flow.ProgramSalePresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import java.util.HashMap

class ProgramPaymentPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(),
    ArgsReceiver {

    val programPaymentDelegate = ProgramSalePresenter<ProgramSaleView>()
    val uncompletedCertificateRetrieverDelegate = CompanyLoadingPresenter<CompanyLoadingView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        delegates.filterIsInstance<ArgsReceiver>()
            .forEach { it.setArgs(args) }
    }
}
