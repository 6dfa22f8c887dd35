package appointment

import app.mvp.CaptchaView as BaseView
import flow.FlowView

interface ClinicOwnerView : BaseView, FlowView {
    /**
     * Each missing owner detail is reported by its own flag.
     */
    fun showOwnerDialog(isNoUserOwner: Boolean, isNoPhoneOwner: Boolean, isNoOmsOwner: Boolean)
    fun showNoOwner()
}
