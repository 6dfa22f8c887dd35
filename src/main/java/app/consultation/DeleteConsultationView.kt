/*
 * View for deletion that receives only progress and an optional error.
 */
package app.consultation

import app.mvp.CaptchaView

interface DeleteConsultationView : CaptchaView {
  fun onDeleteConsultationProgress(isInProgress: Boolean, error: Throwable? = null)
}
