/*
 * Uses the countdown presenter machinery to run a password login built from credentials stored
 * with setCredentials. setCredentials must run before the timer is created, because both fields
 * start empty. An ApiException2 whose code equals CardFieldErrors.codeOf(DefaultErrorHolder)
 * retries the countdown through tryResendCountdown instead of showing the error.
 */
package auth.presenter

import app.filedownload.CountdownContract
import app.filedownload.CountdownView
import app.filedownload.CountdownPresenter
import app.realm.cache.AuthRepository
import app.rx.SubscriptionManager
import app.socket2.CardFieldErrors
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import io.reactivex.Flowable

class CredentialsLoginPresenter<View : CountdownView>(
    private val usecases: AuthRepository,
    processor: SubscriptionManager
) : CountdownPresenter<View>(processor), CountdownContract<View> {

    private var login: String = ""
    private var password: String = ""

    override fun createTimer(): Flowable<Unit> {
        // The empty map lambda discards the login result and emits Unit.
        return usecases.loginWithPassword(login, password).map { }
    }

    override fun showError(error: Throwable) {
        if (error is ApiException2 && error.errorCode == CardFieldErrors.codeOf(DefaultErrorHolder)) {
            // Only this specific error code retries; any other exception type or code goes to the
            // base error display.
            tryResendCountdown()
        } else {
            super.showError(error)
        }
    }

    fun setCredentials(
        login: String,
        password: String
    ) {
        this.login = login
        this.password = password
    }
}
