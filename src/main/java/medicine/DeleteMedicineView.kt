/*
 * View side of deletion: delete progress, with an optional error.
 */
package medicine

import app.mvp.CaptchaView

interface DeleteMedicineView : CaptchaView {

    fun showDeleteProgress(isInProgress: Boolean, error: Throwable? = null)
}
