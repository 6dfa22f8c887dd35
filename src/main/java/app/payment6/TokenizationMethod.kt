package app.payment6

import api.model.TokenType

enum class TokenizationMethod {
	/**
	 * Pay with the raw PAN.
	 */
	PanOnly,
	/**
	 * Payment is performed with a cloud token.
	 */
	CloudToken;

	/**
	 * Mirrors fromXplat one-to-one; a new constant needs a branch in both.
	 */
	fun toXplat(): TokenType =
	    when (this) {
		PanOnly -> TokenType.PAN_ONLY
		CloudToken -> TokenType.CLOUD_TOKEN
	    }

	companion object {
	    fun fromXplat(xplat: TokenType) =
		when (xplat) {
		    TokenType.PAN_ONLY -> PanOnly
		    TokenType.CLOUD_TOKEN -> CloudToken
		}
	}
}
