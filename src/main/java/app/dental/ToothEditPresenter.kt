/*
 * Holds the tooth-edit screen's delegates. ToothEditFragment drives the ToothPresenter for the
 * tooth being edited, and performLogout forwards to the LogoutPresenter.
 */
package app.dental

import chat2.PatientClinicsApi
import auth.presenter.LogoutPresenter
import pelneza.ToothPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import pelneza.PelneZaToothView

class ToothEditPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>() {
    val toothAddEditDelegate = ToothPresenter<PelneZaToothView>()
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() = logoutDelegate.onPerformLogout()
}
