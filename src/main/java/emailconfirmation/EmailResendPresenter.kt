package emailconfirmation

import app.filedownload.CountdownPresenter
import app.realm.cache.ProfileSettingsRepository
import app.rx.SubscriptionManager
import confirmemail.ConfirmEmailView
import io.reactivex.Flowable

/** Asks for a new code for the address being confirmed; the resend button waits out a countdown. */
class EmailResendPresenter<View : ConfirmEmailView>(
    private val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager,
    private val email: () -> String?,
) : CountdownPresenter<View>(processor) {

    override fun createTimer(): Flowable<Unit> =
        email()?.let { usecases.changeEmail(it).map { } } ?: Flowable.empty()

    fun resend() = startCountdown()
}
