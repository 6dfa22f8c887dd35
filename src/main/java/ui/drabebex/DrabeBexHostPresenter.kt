/*
 * Host presenter that owns the flow delegate, which decides which state the host fragment shows.
 * It builds that delegate from the user id source, the clinics API and the subscription manager.
 * It also holds a logout delegate built from the same API and subscription manager.
 * getFlowDelegate is how the host fragment passes in the launch arguments.
 */
package ui.drabebex

import chat2.PatientClinicsApi
import host.BaseHostPresenter
import auth.presenter.LogoutAware
import auth.presenter.LogoutPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.drabebex.ProfileOwnerFlowPresenter
import app.drabebex.ProfileOwnerView
import app.user.UserIdSource

class DrabeBexHostPresenter(
  userLoggedIdProvider: UserIdSource,
  usecases: PatientClinicsApi,
  processor: SubscriptionManager,
) : ErrorHandlingPresenter<ProfileOwnerView>(), BaseHostPresenter<ProfileOwnerView> {

  private val flowDelegate = ProfileOwnerFlowPresenter<ProfileOwnerView>(userLoggedIdProvider, usecases, processor)

  val logoutDelegate = LogoutPresenter<LogoutAware>(usecases, processor)

  /**
   * The same delegate instance is returned on every call, so the arguments set through it persist
   * for the presenter's lifetime.
   */
  override fun getFlowDelegate(): ProfileOwnerFlowPresenter<ProfileOwnerView> {
    return flowDelegate
  }

  override fun performLogout() {
    logoutDelegate.onPerformLogout()
  }
}
