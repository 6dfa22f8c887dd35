/*
 * Callbacks for the freeze screen: progress, errors and the frozen-account result.
 */
package app.profile

import app.mvp.CaptchaView

interface FreezeView : CaptchaView {

    fun onFrozen()

    fun showProgress()

    fun showError(error: Throwable)
}
