/*
 * View that shows archive progress, with an optional error when finished.
 */
package chat

import app.mvp.CaptchaView

interface ChatArchiveView : CaptchaView {

    fun onArchiveOperationStatus(isInProgress: Boolean, error: Throwable? = null)
}
