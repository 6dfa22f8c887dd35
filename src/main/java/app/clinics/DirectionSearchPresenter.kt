/*
 * Presenter behind the direction search screen. It holds a search delegate that feeds the
 * fragment's list and a logout delegate, and forwards performLogout to that logout delegate; both
 * delegates share one SubscriptionManager.
 */
package app.clinics

import zalmetec.DirectionSelectView
import zalmetec.DirectionSearchPresenter as MedicalDirectionSearchPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutAware as LogoutView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class DirectionSearchPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager)
    : ErrorHandlingPresenter<DirectionSelectView>() {

    val medicalDirectionSearchDelegate = MedicalDirectionSearchPresenter<DirectionSelectView>(processor)

    val logoutDelegate = LogoutPresenter<LogoutView>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
