/*
 * Snapshot of a card's id, network and last four digits, built from a PaymentCard, with equality
 * over all three fields.
 */
package app.payment6

data class LastUsedCard(
    val cardID: String,
    val network: CardNetwork,
    val last4Digits: String
) {
    companion object {
        /**
         * Copies cardId, cardNetwork and last4Digits one to one from the PaymentCard.
         */
        fun fromValue(value: PaymentCard): LastUsedCard {
            return LastUsedCard(
                cardID = value.cardId,
                network = value.cardNetwork,
                last4Digits = value.last4Digits
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass or any other type never equals a
        // LastUsedCard.
        if (javaClass != other?.javaClass) return false

        other as LastUsedCard

        // Card ids are compared as strings, so hashCode must use the string hash
        // to stay consistent with equals.
        if (cardID != other.cardID) return false
        if (network != other.network) return false
        if (last4Digits != other.last4Digits) return false

        return true
    }

    override fun hashCode(): Int {
        // The fold gives ((0*31+a)*31+b)*31+c, that is a*961 + b*31 + c for the three field
        // hashes. Int overflow wraps around silently. Two instances equal by equals therefore
        // always hash alike.
        return intArrayOf(
            cardID.hashCode(),
            network.hashCode(),
            last4Digits.hashCode()
        ).fold(0) { acc, hash -> acc * 31 + hash }
    }
}
