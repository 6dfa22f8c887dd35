package mvp

import app.mvp.ErrorHandlingPresenter
import app.navigation2.AppStatusPresenter
import app.navigation2.AppStatusView
import app.rx.SubscriptionManager
import app.security.PinCodeStorage
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import auth.presenter.LoginOutPresenter
import auth.presenter.LoginOutResultView
import auth.presenter.LoginPresenter
import auth.presenter.LoginView2
import chat2.PatientClinicsApi

/**
 * The password screen's presenter: sign-in with the password, the password reset for the same
 * login, and the app's status check.
 */
class ReferralFactory(
    chest: KeyValueStorage,
    userLoggedIdStore: MutableUserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
    pinCodeStorage: PinCodeStorage,
) : ErrorHandlingPresenter<Any>() {

    private val loginDelegate = LoginPresenter<LoginView2>(chest, userLoggedIdStore, usecases, processor, pinCodeStorage)

    private val restorePasswordDelegate = LoginOutPresenter<LoginOutResultView>(usecases, processor)

    val appStatusDelegate = AppStatusPresenter<AppStatusView>(usecases, processor)

    fun getLoginDelegate() = loginDelegate

    internal fun getRestorePasswordDelegate() = restorePasswordDelegate

    /** Both the sign-in and the password reset act on this login. */
    fun setLogin(login: String) {
        loginDelegate.setLogin(login)
        restorePasswordDelegate.setLogin(login)
    }
}
