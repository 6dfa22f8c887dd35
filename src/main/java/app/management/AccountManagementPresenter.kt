/*
 * Holds two delegates built from the same api and subscription manager: freezeDelegate serves the
 * freeze request, and logoutDelegate runs the logout that performLogout triggers.
 */
package app.management

import app.mvp.ErrorHandlingPresenter
import app.profile.FreezePresenter
import app.profile.FreezeView
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class AccountManagementPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<FreezeView>() {

    val freezeDelegate = FreezePresenter<FreezeView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<FreezeView>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
