package app.socket

/**
 * What Google Pay is asked to offer: card payments (plain and tokenized) on the Visa and
 * Mastercard networks, as the wallet's constant values.
 */
object PaymentConfig {
    // PAYMENT_METHOD_CARD, PAYMENT_METHOD_TOKENIZED_CARD
    val allowedPaymentMethods: List<Int> = listOf(1, 2)

    // CARD_NETWORK_VISA, CARD_NETWORK_MASTERCARD
    val allowedCardNetworks: List<Int> = listOf(5, 4)
}
