/*
 * Plugs two delegates into CodeConfirmPresenter. LoginCodePresenter checks the code, using the
 * key-value storage and user id source it is given. LoginResendPresenter asks for a new code. Both
 * delegates share the api and the subscription manager.
 */
package codeconfirm

import app.auth.ui.CodeConfirmPresenter
import app.filedownload.CountdownView
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import auth.presenter.LoginCodePresenter
import auth.presenter.LoginCodeView
import auth.presenter.LoginResendPresenter
import chat2.PatientClinicsApi

/**
 * Password recovery code screen: signs in by the code sent to the login and resends the reset code.
 */
class ConfirmRestorePasswordPresenter(
    chest: KeyValueStorage,
    userLoggedIdStore: MutableUserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : CodeConfirmPresenter<Any>(usecases, processor) {

    override val confirmCodeDelegate = LoginCodePresenter<LoginCodeView>(chest, userLoggedIdStore, usecases, processor)

    override val resendConfirmationCodeDelegate = LoginResendPresenter<CountdownView>(usecases, processor)

    /**
     * Passes the one login to both delegates, so checking and resending work on the same login.
     */
    fun setLogin(login: String) {
        confirmCodeDelegate.setLogin(login)
        resendConfirmationCodeDelegate.setLogin(login)
    }
}
