package app.auth.ui

import app.filedownload.CountdownPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutAware
import auth.presenter.LogoutPresenter
import auth.presenter.TwoFactorCodeView
import chat2.PatientClinicsApi

/**
 * Presenter of a one-time code screen: a delegate that checks the entered code, one that resends
 * it after a countdown, and the logout.
 */
abstract class CodeConfirmPresenter<View>(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<View>() {

    abstract val confirmCodeDelegate: TwoFactorCodeView<*>

    abstract val resendConfirmationCodeDelegate: CountdownPresenter<*>

    val logoutDelegate = LogoutPresenter<LogoutAware>(usecases, processor)

    fun onPerformLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun performLogout() = onPerformLogout()
}
