package app.args

/** Argument keys of the payment screens. */
object PaymentArgs {
    /** The currency of the amount to pay. */
    const val txHoldIdKey = "extra::currency"
}
