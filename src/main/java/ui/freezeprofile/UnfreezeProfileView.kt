/*
 * Unfreeze screen: told when unfreezing starts or ends, with an optional error.
 */
package ui.freezeprofile

import app.mvp.CaptchaView

interface UnfreezeProfileView: CaptchaView {

    fun onUnfreezeProfileProgress(isInProgress: Boolean, error: Throwable? = null)

}
