/*
 * Presenter for the company details screen that holds two delegates, one for the clinic group and
 * one for logout. It routes logout requests to the logout delegate.
 */
package app.company.ui

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import clinic.ClinicGroupPresenter
import clinic.ClinicGroupView

class CompanyDetailsPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) :
    ErrorHandlingPresenter<ClinicGroupView>() {

  val companyDetailsDelegate = ClinicGroupPresenter<ClinicGroupView>(processor)
  val logoutDelegate = LogoutPresenter<ClinicGroupView>(usecases, processor)

  override fun performLogout() {
    logoutDelegate.onPerformLogout()
  }
}
