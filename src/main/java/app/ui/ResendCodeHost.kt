package app.ui

import app.filedownload.CountdownContract
import app.mvp.CaptchaView
import app.mvp.MvpPresenter

/**
 * Presenter for CodeConfirmationFragment; it supplies the delegate that runs the resend countdown.
 */
interface ResendCodeHost<T : CaptchaView> : MvpPresenter<T> {

    fun getResendConfirmationCodeDelegate(): CountdownContract<*>
}
