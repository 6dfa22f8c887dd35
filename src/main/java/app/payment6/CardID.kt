/*
 * Wraps a card identifier string; create passes the value through normalizeValue, which returns it
 * unchanged.
 */
package app.payment6

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

/**
 * Card identifier.
 */
@Parcelize
@JvmInline
value class CardID(val value: String) : Parcelable {
	companion object {
		/**
		 * Constructs a [CardID] object.
		 */
		fun create(value: String) = CardID(normalizeValue(value))

		private fun normalizeValue(value: String): String {
			return value
		}
	}
}
