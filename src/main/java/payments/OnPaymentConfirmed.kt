/*
 * Payload-free event; with an option selected, the reducer opens that bank's app.
 */
package payments

import payments.MultiCardViewModel.PaymentEvent

object OnPaymentConfirmed : PaymentEvent
