/*
 * Logs in with a one-time code for the login set through setLogin. The successful response's user
 * id and token are stored, and whether unaccepted terms exist is checked before the result reaches
 * onNext. onNext keeps the model, and getState and restoreState save and restore it under
 * stateKey. onComplete uses that model and the terms check to open code confirmation, password
 * change or the main screen.
 */
package auth.presenter

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeWith
import app.realm.cache.AuthRepository
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import me.ondoc.data.models.local.LocalResponseUserModel
import seldeza.ApiException2

class LoginCodePresenter<View : LoginCodeView>(
    private val chest: KeyValueStorage,
    private val userLoggedIdStore: MutableUserIdSource,
    private val usecases: AuthRepository,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, LocalResponseUserModel>(processor),
    LoginCodePresenterContract<View> {

    private var userModel: LocalResponseUserModel? = null

    /**
     * True when the terms response has null terms; set inside the login chain before completion.
     */
    private var noTermsPending = false

    private val stateKey = "RESPONSE_OUT_STATE"

    private var login = ""

    private fun requestLogin(login: String, confirmationCode: String) {
        view?.onLoadStart()

        val observable = usecases.loginByCode(
            login = login,
            code = confirmationCode,
        )
            .map { model ->
                val (token, userId) = model

                // The user id is written to the in-memory store and the token is saved before
                // onNext runs.
                userLoggedIdStore.userId = userId
                chest.putLong("consts::owner_user_id", userId)
                chest.putString("consts::auth_token", token)

                noTermsPending =
                    usecases.getNotAcceptedTerms().blockingFirst().terms == null
                model
            }

        addSubscription(
            subscribeWith(observable, this)
        )
    }

    override fun confirmCode(code: String) {
        requestLogin(
            login = login,
            confirmationCode = code,
        )
    }

    /**
     * Passes the error straight to the view without calling the base implementation.
     */
    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }

    override fun subscribe2() {
        view?.onLoadStart()
        resubscribe(getObservableId(), this)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        view?.openCodeInput(
            login,
            login.contains("@")
        )
    }

    override fun onNext(result: LocalResponseUserModel) {
        userModel = result
    }

    override fun getState(): HashMap<String, Any?> =
        super.getState().apply {
            put(stateKey, userModel)
        }

    override fun onComplete() {
        // A completion that never delivered a result becomes an error instead of routing.
        if (userModel == null) {
            onError(ApiException2(1500))
            return
        }

        super.onComplete()

        // Re-read into a local val because userModel is a mutable property and cannot be
        // smart-cast.
        val user = userModel ?: return

        // Example: the terms response has non-null terms, so noTermsPending is false and code
        // confirmation opens, whatever the forced-change flag says.
        if (!noTermsPending) {
            view?.openConfirmCode()
        } else if (user.isForcedPasswordChange) {
            view?.openChangePassword()
        } else {
            view?.openMain()
        }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state != null) {
            // The nullable cast leaves userModel null when the key is absent.
            userModel = state[stateKey] as LocalResponseUserModel?
        }
    }

    fun setLogin(login: String) {
        this.login = login
    }
}
