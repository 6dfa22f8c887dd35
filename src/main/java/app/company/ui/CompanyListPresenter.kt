/*
 * Presenter for the company list that bundles a program list delegate, a company certificate
 * delegate and a logout delegate. All three are built from the same clinics API and subscription
 * manager.
 */
package app.company.ui

import app.doctors.program.ArgsReceiver
import app.flow.CompanyCertificatePresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import clinic.ClinicListView
import clinic.ProgramPresenter

class CompanyListPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager):
        ErrorHandlingPresenter<ClinicListView>(), ArgsReceiver {

    val companyListDelegate = ProgramPresenter<ClinicListView>(usecases, processor)
    val selectCompanyDelegate = CompanyCertificatePresenter<ClinicListView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<ClinicListView>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setArgs(args: HashMap<String, Any>) {
        // Forwards the same args map to each inherited delegate that is an ArgsReceiver, and skips
        // the rest.
        delegates.filterIsInstance<ArgsReceiver>().forEach {
            it.setArgs(args)
        }
    }
}
