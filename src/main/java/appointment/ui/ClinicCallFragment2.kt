/*
 * Payment step shown inside an AppointmentFragment: submitting moves the parent to its next step,
 * and retry reports payment success and ends the parent's flow.
 */
package appointment.ui

import app.event.payment.EventPaymentFragment
import app.ui.Reloadable
import host.BaseHostFragment
import loyalty.bonus.LoyaltyViewCallbacks
import app.ui.util2.StringRes

class ClinicCallFragment2 : EventPaymentFragment(), Reloadable, LoyaltyViewCallbacks {
    override fun submitPayment() {
        // When the parent is not an AppointmentFragment, the as? cast gives null and the call is
        // skipped.
        val containerFragment: BaseHostFragment? = parentFragment as? AppointmentFragment
        containerFragment?.openNextStep(null)
    }

    override fun onRetry() {
        showMessage(StringRes.payment_succeeded)
        val containerFragment = parentFragment as? AppointmentFragment
        containerFragment?.finishFlow()
    }

    override fun reload() {
    }

    override fun onClose() = super<EventPaymentFragment>.onClose()

    override fun onLoaded() = super<EventPaymentFragment>.onLoaded()
}
