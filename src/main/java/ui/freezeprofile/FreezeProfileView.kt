/*
 * Freeze screen: told when freezing starts or ends, with an optional error.
 */
package ui.freezeprofile

import app.mvp.CaptchaView

interface FreezeProfileView: CaptchaView {

    fun onFreezeProfileProgress(isInProgress: Boolean, error: Throwable? = null)

}
