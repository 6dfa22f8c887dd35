/*
 * Carries the invoice id and amount for which the reducer shows loading and requests an SBP order.
 */
package payments

import payments.MultiCardViewModel.PaymentEvent

data class OnPaymentWithSbpRequested(val invoiceId: Long, val amount: String) : PaymentEvent
