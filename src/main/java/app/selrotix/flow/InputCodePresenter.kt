/*
 * Presenter for the promo-code screen that holds two delegates built from the same API and
 * subscription manager: one submits entered codes, and the other handles logout, which
 * performLogout forwards to.
 */
package app.selrotix.flow

import app.flow.CertificatePhonePresenter
import app.flow.CertificateProgramView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class InputCodePresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val inputCodeDelegate = CertificatePhonePresenter<CertificateProgramView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
