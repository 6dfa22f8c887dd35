package deletion

import app.confirm.DeleteConfirmView
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.getErrorCode
import app.intent.intentWithExtras
import app.ui.CodeConfirmationFragment
import app.ui.ResendCodeHost

/**
 * Code screen that removes an email or a phone: the presenter sends the deletion request when the
 * screen opens, the entered code confirms it. The caller gets OK once deleted, or the error code
 * with the message under "extra::stupid_error" when the request fails.
 */
abstract class BaseDeleteFragment<T> : CodeConfirmationFragment(), DeleteConfirmView {

    abstract fun getPresenterContract(): DeleteContract<*>

    abstract fun getPresenterContract2(): ResendCodeHost<*>

    override fun onConfirm() {
        getPresenterContract().deletionFlowDelegate.confirm(getInputText())
    }

    /** A code went out, so the resend button waits out its countdown. */
    override fun onLoadComplete() {
        super.onLoadComplete()
        getPresenterContract2().resendConfirmationCodeDelegate.tryResendCountdown()
    }

    /** A refused code shows the app's error; the code can be entered again. */
    override fun showLoadError(error: Throwable) {
        super.showLoadError(error)
        showMessage(error = error)
    }

    override fun showDeleted() {
        setResultCode(resultOk())
        finishActivity(this)
    }

    override fun showError(error: Throwable) {
        setResultCode(getErrorCode(), intentWithExtras("extra::stupid_error" to (error.message ?: "")))
        finishActivity(this)
    }

    fun setTitle(resId: Int) = setTitleText(resId)

    fun setHint(resId: Int) = setInputHint(resId)
}
