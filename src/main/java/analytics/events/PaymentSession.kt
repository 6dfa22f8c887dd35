/*
 * Holds the current payment session id, which is either the default constant or an id built from
 * the merchant.
 */
package analytics.events

import app.payment6.Merchant

class PaymentSession(private val merchantDetails: Merchant) {
    /**
     * Volatile makes a new id visible to other threads reading it for events.
     */
    @Volatile
    var sessionId: String = SessionContract.defaultSessionId
        private set

    fun resetSession() {
        sessionId = SessionContract.defaultSessionId
    }

    private fun generateRandomId(): String {
        val characters = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..SessionContract.sessionSuffixLength)
            .map { characters.random() }
            .joinToString("")
    }

    fun refreshSessionId() {
        // Built from merchant id, then epoch millis, then 13 random alphanumerics, for example
        // "m1" + "1700000000000" + 13 chars.
        sessionId = "${merchantDetails.id}${System.currentTimeMillis()}${generateRandomId()}"
    }

    companion object SessionContract {
        const val defaultSessionId = "out_from_session"
        const val sessionSuffixLength = 13
    }
}
