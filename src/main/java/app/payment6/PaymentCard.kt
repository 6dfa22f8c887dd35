/*
 * Describes a saved card that can only be built from the api Card model through fromXplat.
 */
package app.payment6

import api.model.Card

class PaymentCard private constructor(
    val id: CardID,
    val allowedAuthMethods: List<TokenizationMethod>,
    val issuerBank: String,
    val uid: Int,
    val cardNetwork: CardNetwork,
    val last4Digits: String,
    val cardArt: Pictures,
        val bin: String,

    ) {
    companion object {
	/**
	 * Copies the issuer bank, uid, last four digits and bin as they are; the id, auth methods,
	 * network and art go through their own converters.
	 */
	fun fromXplat(xplat: Card): PaymentCard {
	    return PaymentCard(
		id = xplat.cardId.let(CardID::create),
		allowedAuthMethods = xplat.allowedAuthMethods.map(TokenizationMethod::fromXplat),
		issuerBank = xplat.issuerBank,
		uid = xplat.uid,
		cardNetwork = xplat.cardNetwork.let(CardNetwork::fromXplat),
		last4Digits = xplat.last4Digits,
		cardArt = xplat.cardArt.let(Pictures::fromXplat),
		bin = xplat.bin,
	    )
	}
    }
}
