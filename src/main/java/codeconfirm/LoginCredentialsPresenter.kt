package codeconfirm

import app.auth.ui.CodeConfirmPresenter
import app.filedownload.CountdownView
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import auth.presenter.AuthResultView
import auth.presenter.CredentialsLoginPresenter
import auth.presenter.TwoFactorAuthPresenter
import chat2.PatientClinicsApi

/**
 * Two-factor sign-in code screen: confirms the code sent for the login and resends it by signing in
 * with the login and password again.
 */
class LoginCredentialsPresenter(
    chest: KeyValueStorage,
    userLoggedIdStore: MutableUserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : CodeConfirmPresenter<Any>(usecases, processor) {

    override val confirmCodeDelegate = TwoFactorAuthPresenter<AuthResultView>(chest, userLoggedIdStore, usecases, processor)

    override val resendConfirmationCodeDelegate = CredentialsLoginPresenter<CountdownView>(usecases, processor)

    fun setLogin(login: String) {
        confirmCodeDelegate.setLogin(login)
    }

    fun setCredentials(login: String, password: String) {
        resendConfirmationCodeDelegate.setCredentials(login, password)
    }
}
