/*
 * Countdown presenter for resending the registration code, which needs no login. Each timer run
 * calls the profile settings repository's resend request.
 */
package auth.presenter

import app.filedownload.CountdownContract
import app.filedownload.CountdownView
import app.filedownload.CountdownPresenter
import app.realm.cache.ProfileSettingsRepository
import app.rx.SubscriptionManager
import io.reactivex.Flowable

class RegistrationResendPresenter<View : CountdownView>(
        private val usecases: ProfileSettingsRepository,
        processor: SubscriptionManager
) : CountdownPresenter<View>(processor),
        CountdownContract<View> {

    /**
     * One second shorter than LoginResendPresenter's 60.
     */
    override val countdownSeconds = 59L

    override fun createTimer(): Flowable<Unit> {
        return usecases.resendRegistrationCode()
    }
}
