// Stands in for CloudPayments' card class (the SDK, ru.cloudpayments.android:sdk, is not served): it
// would encrypt the card's number, expiry and cvc into the cryptogram the gateway takes. That can't
// be had here, so paying a new card through CloudPayments is not available and stays unpaid.
package app.socket2

class CardDetails(
    val number: String,
    val expDate: String,
    val cvv: String,
) {
    /** The cryptogram packet for the merchant [publicId]. */
    fun cardToken(publicId: String): String = cryptogram(publicId)

    /** The cryptogram of the card encrypted with [publicKey]. */
    fun cryptogram(publicKey: String): String =
        throw UnsupportedOperationException("CloudPayments card payment is not available")
}
