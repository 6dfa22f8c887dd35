/*
 * Payload-free event; from SberPayConfirming the reducer moves to SberPayAwaiting and starts a
 * status check.
 */
package payments

import payments.MultiCardViewModel.PaymentEvent

object OnPaymentCancelled : PaymentEvent
