// Stands in for CloudPayments' card class (the SDK, ru.cloudpayments.android:sdk, is not served): it
// would encrypt the card's number, expiry and cvc into the cryptogram the gateway takes. That can't
// be had here, so a new card is never charged: the invoice stays unpaid.
// cardToken (the patient endpoints' new-card payment) gives a stand-in packet that holds no secret (the
// number's first six and last four digits and the expiry, as the packet's open header does); the backend
// replacement's card provider declines it (402). cryptogram (the pay-by-card use case, which reads any
// answer's empty body as paid) stays unavailable.
package app.socket2

class CardDetails(
    val number: String,
    val expDate: String,
    val cvv: String,
) {
    /** The stand-in packet for the merchant [publicId]: not encrypted, so no provider can charge it. */
    fun cardToken(publicId: String): String = "stand-in:" + number.take(6) + number.takeLast(4) + ":" + expDate + ":" + publicId

    /** The cryptogram of the card encrypted with [publicKey]. */
    fun cryptogram(publicKey: String): String =
        throw UnsupportedOperationException("CloudPayments card payment is not available")
}
