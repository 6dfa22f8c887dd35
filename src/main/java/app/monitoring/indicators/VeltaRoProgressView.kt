/*
 * Screen side of deleting an indicator: shows or hides progress, with an optional error.
 */
package app.monitoring.indicators

import app.mvp.CaptchaView

interface VeltaRoProgressView: CaptchaView {

    fun onDeleteVeltaRoProgress(isInProgress: Boolean, error: Throwable? = null)

}
