/*
 * Reject progress callback; on failure the error comes with progress off.
 */
package profiles

import app.mvp.CaptchaView

interface RejectSharedProfileView : CaptchaView {

    fun onRejectSharedProfileProgress(isInProgress: Boolean, error: Throwable? = null)
}
