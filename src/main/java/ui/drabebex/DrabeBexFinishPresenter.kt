/*
 * Presenter for the final screen that gives it three delegates, for the service order, starting a
 * doctor chat and logout. All three share one PatientClinicsApi and one SubscriptionManager. The
 * fragment calls the order and chat delegates directly, and the presenter itself only forwards
 * logout.
 */
package ui.drabebex

import chat2.PatientClinicsApi
import app.chat3.DoctorChatStarterPresenter
import app.chat3.DoctorChatStarterView
import auth.presenter.LogoutAware
import auth.presenter.LogoutPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.drabebex.DrabeBexDoctorPresenter
import app.drabebex.ServiceOrderView

class DrabeBexFinishPresenter(
  usecases: PatientClinicsApi,
  processor: SubscriptionManager,
) : ErrorHandlingPresenter<ServiceOrderView>() {

  val drabeBexFinishDelegate = DrabeBexDoctorPresenter<ServiceOrderView>(usecases, processor)

  val doctorChatStarterDelegate = DoctorChatStarterPresenter<DoctorChatStarterView>(usecases, processor)

  val logoutDelegate = LogoutPresenter<LogoutAware>(usecases, processor)

  override fun performLogout() {
    logoutDelegate.onPerformLogout()
  }
}
