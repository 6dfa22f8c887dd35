/*
 * Progress callback for deletion; the presenter passes an error only on failure.
 */
package treatmentplan2

import app.mvp.CaptchaView

interface DeleteTreatmentPlanView : CaptchaView {

    fun onDeleteTreatmentPlanProgress(isInProgress: Boolean, error: Throwable? = null)

}
