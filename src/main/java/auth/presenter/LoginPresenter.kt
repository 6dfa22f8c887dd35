package auth.presenter

import analytics.Analytics
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeWith
import app.realm.cache.AuthRepository
import app.rx.SubscriptionManager
import app.security.PinCodeStorage
import app.socket2.CardFieldErrors
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import me.ondoc.data.models.local.LocalResponseUserModel
import seldeza.ApiException2
import seldeza.DefaultErrorHolder

/**
 * Signs in with the login given in advance and the password the user typed. A login that needs
 * the two-factor code goes to the e-mail confirmation; otherwise the user goes on to the terms,
 * the forced password change or the main screen.
 */
class LoginPresenter<View : LoginView2>(
    private val chest: KeyValueStorage,
    private val userLoggedIdStore: MutableUserIdSource,
    private val usecases: AuthRepository,
    processor: SubscriptionManager,
    private val pinCodeStorage: PinCodeStorage,
) : BaseSingleObservableRxPresenter<View, LocalResponseUserModel>(processor),
    LoginPresenterContract<View> {

    private var userModel: LocalResponseUserModel? = null

    private var noTermsPending = false

    private var login = ""

    private var loginType = ""

    fun login(password: String) {
        view?.onLoadStart()

        val observable = usecases.loginWithPassword(login, password)
            .map { model ->
                userLoggedIdStore.userId = model.userId
                chest.putLong("consts::owner_user_id", model.userId)
                chest.putString("consts::auth_token", model.token)

                noTermsPending = usecases.getNotAcceptedTerms().blockingFirst().terms == null
                model
            }

        addSubscription(subscribeWith(observable, this))
    }

    override fun showError(error: Throwable) {
        if (error is ApiException2 && error.errorCode == CardFieldErrors.codeOf(DefaultErrorHolder)) {
            view?.onLoadComplete()
            view?.showEmail(login)
            return
        }
        Analytics.reportEvent("Login error", mapOf("login type" to loginType))
        view?.showLoadError(error)
        // The backend's refusal (a wrong or empty password) is the login error the view shows.
        if (error is ApiException2) view?.showLoginError()
    }

    override fun subscribe2() {
        view?.onLoadStart()
        resubscribe(getObservableId(), this)
    }

    override fun onNext(result: LocalResponseUserModel) {
        userModel = result
    }

    override fun onComplete() {
        super.onComplete()
        view?.onLoadComplete()

        val user = userModel ?: return
        // A password that was just typed counts as the PIN for this session.
        pinCodeStorage.setPinEntered()

        if (!noTermsPending) {
            view?.openConfirmCode()
        } else if (user.isForcedPasswordChange) {
            view?.openChangePassword()
        } else {
            view?.openMain()
        }
    }

    override fun setLogin(login: String) {
        this.login = login
    }

    fun setLoginType(loginType: String) {
        this.loginType = loginType
    }
}
