/*
 * Holds a payment invoice together with its event detail parameters as one value.
 */
package chat2

import me.ondoc.data.models.EventDetailParams
import me.ondoc.data.models.PaymentInvoice

data class AggregatedPaymentDetails(
        val paymentInvoice: PaymentInvoice,
        val eventDetailParams: EventDetailParams
)
