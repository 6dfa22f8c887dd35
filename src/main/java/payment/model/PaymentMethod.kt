package payment.model

/**
 * A saved payment card: its id, card brand (e.g. "visa") and the last digits of its number.
 */
data class PaymentMethod(
    val id: Long,
    val brand: String,
    val lastDigits: String,
)
