/*
 * A view that shows deletion progress and any error from it.
 */
package app.examination

import app.mvp.CaptchaView

interface DeletionView : CaptchaView {

    fun onDeleteExaminationProgress(isInProgress: Boolean, error: Throwable? = null)
}
