/*
 * Wraps a card token string; the private constructor leaves of as the only way to build one.
 */
package app.payment6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A card token.
 */
@Parcelize
class Token private constructor(val value: String) : Parcelable {
    /**
     * Equality and hashing use only the wrapped string, and toString returns the raw token.
     */
    override fun equals(other: Any?): Boolean = other is Token && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        /**
         * Constructs a [Token] object.
         */
        fun of(value: String) = Token(value)
    }
}
