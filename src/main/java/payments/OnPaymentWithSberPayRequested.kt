/*
 * Carries the invoice id and amount for which the reducer fetches a SberPay deep link.
 */
package payments

import payments.MultiCardViewModel.PaymentEvent

data class OnPaymentWithSberPayRequested(val invoiceId: Long, val amount: String) : PaymentEvent
