/*
 * Receives a card state handler string and whether a limit is exceeded.
 */
package patient.payment.ui

interface PaymentCardStateListener {
    fun setPaymentCardStateHandler(handler: String, isLimitExceeded: Boolean)
}
