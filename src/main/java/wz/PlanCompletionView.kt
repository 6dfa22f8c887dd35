/*
 * View callback for progress of marking a plan completed.
 */
package wz

import app.mvp.CaptchaView

interface PlanCompletionView : CaptchaView {
    fun onTreatmentPlanCompletionProgress(isInProgress: Boolean, error: Throwable? = null)
}
