package app.ui

import app.filedownload.CountdownContract
import app.mvp.MvpPresenter

/**
 * Presenter that also exposes the countdown delegate that CodeConfirmationFragment starts when
 * resending a code.
 */
interface ResendCodeHost<T> : MvpPresenter<T> {

    val resendConfirmationCodeDelegate: CountdownContract<*>
}
