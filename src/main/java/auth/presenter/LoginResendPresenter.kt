package auth.presenter

import app.filedownload.CountdownContract
import app.filedownload.CountdownView
import app.filedownload.CountdownPresenter
import app.realm.cache.AuthRepository
import app.rx.SubscriptionManager
import io.reactivex.Flowable

/**
 * Презентер, отвечающий за логику отправки кода еще раз
 *
 */
class LoginResendPresenter<View : CountdownView>(
        private val usecases: AuthRepository,
        processor: SubscriptionManager
) : CountdownPresenter<View>(processor),
        CountdownContract<View> {

    /**
     * Логин, на который необходимо отправлять код
     */
    private var login: String = ""

    /**
     * The countdown lasts 60 seconds. Each countdown resends the code to the stored login.
     */
    override val countdownSeconds = 60L

    override fun createTimer(): Flowable<Unit> {
        // Call setLogin first, or the request goes out with the initial empty login.
        return usecases.sendPasswordReset(login)
    }

    /**
     * Запомнить логин для отправки кода на него в будущем
     * @param login логин
     */
    fun setLogin(login: String) {
        this.login = login
    }
}
