/*
 * Parcelable inline wrapper around a merchant identifier string.
 */
package app.payment6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Merchant ID.
 */
@JvmInline
@Parcelize
public value class MerchantId(public val value: String) : Parcelable {

    public companion object {
        /**
         * Wraps the string unchanged, with no checks.
         */
        public fun from(value: String): MerchantId = MerchantId(value)
    }
}
