package presentation

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import auth.presenter.LogoutPresenter
import auth.presenter.TelemedAuthPresenter
import auth.presenter.TermsPresenter
import chat2.PatientClinicsApi
import me.ondoc.patient.ui.screens.auth.AgreementConfirmView

/**
 * The terms screen after sign-in: loads the terms not yet accepted, accepts them, and logs out
 * when the user cancels. All delegates share the same usecases and processor.
 */
class DetailsShimBinding(
    settingsStore: PatientClinicsApi,
    trackerApi: KeyValueStorage,
    isTeleMed: Boolean,
    sessionStore: SubscriptionManager
) : ErrorHandlingPresenter<AgreementConfirmView>() {

    val userTermsDelegate = TermsPresenter<AgreementConfirmView>(settingsStore, sessionStore)
    internal val confirmAgreementCodeDelegate =
        TelemedAuthPresenter<AgreementConfirmView>(trackerApi, settingsStore, isTeleMed, sessionStore)
    val logoutDelegate = LogoutPresenter<AgreementConfirmView>(settingsStore, sessionStore)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
