package app.payment5

import app.navigation.destinations.Destinations

/**
 * What the Sber payment flow reports back; only the payment screen opened in the same [mode]
 * takes it.
 */
interface SberPaymentEvent {
    val mode: Destinations.Payment.PaymentArgs.Mode
}
