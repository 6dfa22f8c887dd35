/*
 * Carries raw card input and converts it into the api model, where a null expiry month or year is
 * sent as an empty string.
 */
package app.payment6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Input parameters for a payment using a raw card number.
 */
@Parcelize
data class CardDetails(
    val number: String,
    val expirationMonth: Int?,
    val expirationYear: Int?,
    val cvn: String,
) : Parcelable {
	/**
	 * Uses data-class equality, so this is true only when all four fields match empty; a number
	 * made of spaces is not empty.
	 */
	fun isEmpty(): Boolean = this == Companion.empty

	fun hasNumber(): Boolean =
	    number.isNotBlank()

	fun toXplat() =
	    api.model.CardDetails(
		number = number,
		expirationMonth = expirationMonth?.toString().orEmpty(),
		expirationYear = expirationYear?.toString().orEmpty(),
		cvn = cvn,
	    )

	companion object {
		val empty = CardDetails(
			number = "",
			expirationMonth = null,
			expirationYear = null,
			cvn = "",
		)
	}
}
