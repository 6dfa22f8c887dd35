/*
 * Captcha-capable view that also reports counter loading progress and an optional error.
 */
package app.navigation2

import app.mvp.CaptchaView

interface CountersView : CaptchaView {
    fun countersUpdateProgress(isInProgress: Boolean, error: Throwable? = null)
}
