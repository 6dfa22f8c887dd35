/*
 * Confirms a two-factor code for a login given earlier through setLogin, then routes the view by
 * the result. While the confirmation stream runs, it stores the owner id and token and checks the
 * user agreements. onNext keeps the user model, and onComplete chooses the next screen from it.
 * The model is saved in getState and restored in restoreState, so routing can still happen after
 * re-creation.
 */
package auth.presenter

import seldeza.ApiException2
import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.AuthRepository
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import io.reactivex.Flowable
import me.ondoc.data.models.TermsResponse
import me.ondoc.data.models.local.LocalResponseUserModel

/**
 * Презентер, отвечающий за подтверждение кода авторизации пользователя
 *
 */
class TwoFactorAuthPresenter<View : AuthResultView>(
        private val chest: KeyValueStorage,
        private val userLoggedIdStore: MutableUserIdSource,
        private val usecases: AuthRepository,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, LocalResponseUserModel>(processor),
        LoginView<View> {

    /**
     * Приняты ли все пользовательские соглашения
     */
    private var firstStart: Boolean = false

    /**
     * Ключ для сохранения ответа авторизации
     */
    private val stateKey = "RESPONSE_OUT_STATE"

    /**
     * Запомненный логин для последней попытки авторизации
     */
    private var login: String = ""

    /**
     * Set only by onNext or restoreState; null means no confirmed user yet.
     */
    private var loggedUser: LocalResponseUserModel? = null

    private fun confirm(login: String, confirmationCode: String) {
        view?.onLoadStart()
        val flowable: Flowable<LocalResponseUserModel> =
                usecases.confirm2fAuth(login, confirmationCode)

        // Side effects run inside the stream for each emitted user. They update the id source and
        // write two chest keys. The blockingFirst call then blocks the thread running the map
        // until the terms request emits.
        val flowable1 = flowable.map { userModel ->
            val (token, ownerUserId) = userModel
            userLoggedIdStore.userId = ownerUserId
            chest.putLong("consts::owner_user_id", ownerUserId)
            chest.putString("consts::auth_token", token)
            val terms = (usecases.getNotAcceptedTerms().blockingFirst() as TermsResponse).terms
            // True only when the terms response has no terms.
            firstStart = terms == null
            userModel
        }
        subscribeFlowable(subscribeWith(flowable1, this))
    }

    /**
     * Проверить код авторизации и указанный логин. Если данные введены корректно - отправить запрос авторизации.
     */
    override fun confirmCode(code: String) {
        // An empty code shows ApiException2(1002) without a request; the stored login is not
        // checked here.
        if (code.isEmpty()) {
            view?.showLoadError(ApiException2(1002))
        } else {
            confirm(login, code)
        }
    }

    /**
     * Sends the error straight to the view without calling super.
     */
    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }

    /**
     * Shows loading and re-attaches to the stream running under this presenter's tag.
     */
    override fun subscribe2() {
        view?.onLoadStart()
        observe(observableTag(), this)
    }

    override fun onNext(result: LocalResponseUserModel) {
        loggedUser = result
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply {
            put(stateKey, loggedUser)
        }
    }

    override fun onComplete() {
        // A stream that completes without emitting a user is turned into ApiException2(1500), and
        // super.onComplete is skipped.
        if (loggedUser == null) {
            onError(ApiException2(1500))
            return
        }

        super.onComplete()
        val user = loggedUser ?: return

        val view = view
        // Example: terms present → firstStart false → openConfirmCode. No terms and a forced
        // change → openForcedPasswordChange. Otherwise → openMainScreen.
        when {
            !firstStart -> view?.openConfirmCode()
            user.isForcedPasswordChange -> view?.openForcedPasswordChange()
            else -> view?.openMainScreen()
        }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.let {
            // The saved value may be null if no user was confirmed before saving.
            loggedUser = it[stateKey] as LocalResponseUserModel?
        }
    }

    /**
     * Запомнить логин для проверки
     */
    override fun setLogin(login: String) {
        this.login = login
    }

    /**
     * Запросить отображение ввода кода подтверждения
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Passes false for isEmail, so the login is always shown as a non-email login.
        view?.openCodeInput(login, false)
    }
}
