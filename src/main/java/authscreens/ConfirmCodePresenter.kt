package authscreens

import app.auth.ui.CodeConfirmPresenter
import app.filedownload.CountdownView
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import auth.presenter.ActivationCodePresenter
import auth.presenter.ActivationCodeView
import auth.presenter.RegistrationResendPresenter
import chat2.PatientClinicsApi

/**
 * Sign-in code screen: activates the account by the code sent to the user and resends that code.
 */
class ConfirmCodePresenter(
    usecases: PatientClinicsApi,
    chest: KeyValueStorage,
    processor: SubscriptionManager,
) : CodeConfirmPresenter<Any>(usecases, processor) {

    override val confirmCodeDelegate = ActivationCodePresenter<ActivationCodeView>(chest, processor)

    override val resendConfirmationCodeDelegate = RegistrationResendPresenter<CountdownView>(usecases, processor)
}
