/*
 * Single callback for delete progress, with an optional error on failure.
 */
package analysis

import app.mvp.CaptchaView

interface DeleteAnalysisView : CaptchaView {
    fun showDeleteProgress(isInProgress: Boolean, error: Throwable? = null)
}
