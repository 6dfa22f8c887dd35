/*
 * View callback through which the delete presenter reports progress and any failure.
 */
package doctor.ui

import app.mvp.CaptchaView

interface DeleteDoctorView : CaptchaView {
    fun onDeleteDoctorProgress(isInProgress: Boolean, error: Throwable? = null)
}
