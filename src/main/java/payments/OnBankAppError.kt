/*
 * Payload-free event that makes the reducer reset to the initial state and show the bank app error
 * message.
 */
package payments

import payments.MultiCardViewModel.PaymentEvent

object OnBankAppError : PaymentEvent
