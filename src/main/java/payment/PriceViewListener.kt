package payment

/** Told when the patient chooses to pay with bonus points in the price view. */
interface PriceViewListener {
    fun openPaymentCardHandler()
}
