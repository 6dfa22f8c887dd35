/*
 * View for deleting a card: editing toggle, deletion progress with an optional error, and
 * dismissal.
 */
package patient.payment.ui

import app.mvp.CaptchaView

interface CardDeletionView : CaptchaView {
    fun setEditEnabled(canEdit: Boolean)
    fun showDeletionProgress(isInProgress: Boolean, error: Throwable? = null)
    fun dismissDeletion()
}
