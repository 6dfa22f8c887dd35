package app.payment6

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

/**
 * The amount of the payment as a string value.
 */
@Parcelize
@JvmInline
value class Amount(val value: String) : Parcelable {
    /**
     * Returns the stored string unchanged.
     */
    fun toXplat(): String = value

    companion object {
        /**
         * Constructs an amount object from a value.
         */
        fun create(value: String) = Amount(normalizeValue(value))

        private fun normalizeValue(value: String): String {
            return value
        }
    }
}
