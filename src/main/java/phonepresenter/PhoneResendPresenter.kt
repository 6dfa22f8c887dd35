package phonepresenter

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.TaggedPresenter
import app.realm.cache.ProfileSettingsRepository
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import phone.PhoneConfirmView

/**
 * Asks for a new code for the number being confirmed. The resend button stays hidden for a minute
 * after each code is sent.
 */
class PhoneResendPresenter<View : PhoneConfirmView>(
    private val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager,
    private val phone: () -> String?,
) : BaseSingleObservableRxPresenter<View, Unit>(processor), TaggedPresenter<View> {

    /** Hides the resend button and shows it again after 60 seconds. */
    fun prepareResend() {
        view?.enableConfirmButton(false)
        observableId = subscribe(
            Flowable.timer(60, TimeUnit.SECONDS).map { }.observeOn(AndroidSchedulers.mainThread()),
            { view?.enableConfirmButton(true) },
            ::showError,
            showProgress = false,
        )
    }

    fun resendCode() {
        val phone = phone() ?: return
        subscribe(usecases.changePhone(phone), { prepareResend() }, ::showError)
    }

    override fun showError(error: Throwable) {
        view?.enableConfirmButton(true)
        view?.showLoadError(error)
    }
}
