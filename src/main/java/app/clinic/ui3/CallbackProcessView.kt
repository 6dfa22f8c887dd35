/*
 * View operations for requesting a clinic callback: progress, failure and time picking.
 */
package app.clinic.ui3

import app.mvp.CaptchaView

interface CallbackProcessView : CaptchaView {

    fun showCallBackProgress(isInProgress: Boolean, error: Throwable? = null)

    fun showCallBackError()

    fun showTimeRequest()

}
