/*
 * Receives progress and errors while a clinic is added, then the created clinic's id, name and
 * address.
 */
package app.clinic3

import app.mvp.CaptchaView

interface ClinicView : CaptchaView {

    fun showClinicCreated(clinic: Pair<Long, String>, address: String?)

    fun onAddClinicProgress(isInProgress: Boolean, error: Throwable? = null)

}
