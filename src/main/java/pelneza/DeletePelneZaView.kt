/*
 * View contract for deletion; showDeleteProgress receives the error when deletion fails.
 */
package pelneza

import app.mvp.CaptchaView

interface DeletePelneZaView : CaptchaView {
    fun showDeleteProgress(isInProgress: Boolean, error: Throwable? = null)
}
