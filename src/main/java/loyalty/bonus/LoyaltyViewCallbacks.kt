/*
 * Events from loyalty screens. Every member except onInvoiceSelected has an empty default, so
 * implementers override only what they need.
 */
package loyalty.bonus

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.PaymentInvoice

interface LoyaltyViewCallbacks {

    fun onLoaded() {}

    fun onRetry() {}

    fun onClose() {}

    fun onClinicSelected(clinic: ClinicModel) {}

    fun onInvoiceSelected(model: PaymentInvoice)
}
