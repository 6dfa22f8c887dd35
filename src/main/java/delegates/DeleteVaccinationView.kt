package delegates

import app.mvp.CaptchaView

/** Delete of a vaccination record: its progress, and hiding the action for a new record. */
interface DeleteVaccinationView : CaptchaView {
    /** An error comes only with isInProgress false. */
    fun onProgressChanged(isInProgress: Boolean, error: Throwable? = null)
    fun hideDeleteButton()
}
