/*
 * Parcelable inline wrapper around a payment gateway string.
 */
package app.payment6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Payment gateway.
 */
@JvmInline
@Parcelize
public value class Gateway(public val value: String) : Parcelable {

    public companion object {
        /**
         * Wraps the string unchanged, with no checks, so empty strings pass.
         */
        public fun from(value: String): Gateway = Gateway(value)
    }
}
