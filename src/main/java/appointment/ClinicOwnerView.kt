package appointment

import app.mvp.CaptchaView as BaseView

interface ClinicOwnerView : BaseView {
    /**
     * Each missing owner detail is reported by its own flag.
     */
    fun showOwnerState(isNoUserOwner: Boolean, isNoPhoneOwner: Boolean, isNoOmsOwner: Boolean)
    fun showNoOwner()
}
