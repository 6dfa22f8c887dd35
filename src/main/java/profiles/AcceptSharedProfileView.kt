/*
 * Accept progress callback; on failure the error comes with progress off.
 */
package profiles

import app.mvp.CaptchaView

interface AcceptSharedProfileView : CaptchaView {

    fun onAcceptSharedProfileProgress(isInProgress: Boolean, error: Throwable? = null)
}
