/*
 * Parcelable inline wrapper around the merchant's identifier string at the payment gateway.
 */
package app.payment6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Merchant ID at the payment gateway.
 */
@JvmInline
@Parcelize
public value class GatewayMerchantID(public val value: String) : Parcelable {

    public companion object {
        /**
         * Wraps the string unchanged, with no checks.
         */
        public fun from(value: String): GatewayMerchantID = GatewayMerchantID(value)
    }
}
