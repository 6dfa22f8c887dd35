package auth.presenter

import app.mvp.BaseLoadPresenter
import app.realm.cache.AuthRepository
import app.rx.SubscriptionManager
import seldeza.ApiException2
import kotlin.Unit

/**
 * Презентер, отправляющий запрос по введенному логину
 *
 */
internal class LoginOutPresenter<View : LoginOutResultView>(
        private val usecases: AuthRepository,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, Unit>(processor),
        LoginOutView<View> {

    /**
     * Ключ для сохранения введеной ранее учетной записи пользователя и восстановления ее при повторном открытии экрана
     */
    private val stateKey = "LOGIN_OUT_STATE"

    /**
     * Запомненный логин для последней попытки
     */
    private var login: String = ""

    /**
     * Отправить запрос по телефону или email
     *
     * @param login телефон или email пользователя
     */
    private fun sendLogout(login: String) {
        view?.onLoadStart()
        subscribeFlowable(subscribeWith(usecases.sendPasswordReset(login), this))
    }

    /**
     * The base handling runs before the view shows the error.
     */
    override fun showError(error: Throwable) {
        super.showError(error)
        view?.showLoadError(error)
    }

    override fun onNext(result: Unit) {
    }

    /**
     * Проверить логин и отправить запрос, если он не пустой
     */
    fun submit() {
        // An empty login is rejected locally with error 1002, and no request is sent.
        if (login.isEmpty()) {
            view?.showLoadError(ApiException2(1002))
        } else {
            sendLogout(login)
        }
    }

    override fun getState(): HashMap<String, Any?> {
        return super.getState().apply {
            // Saves the login so that restoreState can refill it after the screen is recreated.
            put(stateKey, login)
        }
    }

    override fun onComplete() {
        super.onComplete()
        // Success is reported together with the login that the request was sent for.
        view?.showLoginOutResult(login)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.let {
            // getState always stores a String under this key, and this cast relies on that.
            login = it[stateKey] as String
        }
    }

    /**
     * Запомнить логин для проверки
     */
    override fun setLogin(login: String) {
        this.login = login
    }
}
