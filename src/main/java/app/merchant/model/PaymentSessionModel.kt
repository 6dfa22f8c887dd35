/*
 * Describes one payment session as received over JSON via Gson field names. It bundles the
 * invoice, the merchant's settings, one permission flag per payment method, card-saving permission
 * and the session's expiry.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class PaymentSessionModel(
    @field:SerializedName("invoice")
    val invoice: Invoice,
    @field:SerializedName("merchantSettings")
    val merchantSettings: MerchantSettingsModel,
    @field:SerializedName("isPayBySavedCardsAllowed")
    val isPayBySavedCardsAllowed: Boolean,
    @field:SerializedName("isPayByGooglePayAllowed")
    val isPayByGooglePayAllowed: Boolean,
    @field:SerializedName("isPayBySberbankOnlineAllowed")
    val isPayBySberbankOnlineAllowed: Boolean,
    @field:SerializedName("isPayBySbpAllowed")
    val isPayBySbpAllowed: Boolean,
    @field:SerializedName("isCardSavingAllowed")
    val isCardSavingAllowed: Boolean,
    @field:SerializedName("sessionExpiredAt")
    val sessionExpiredAt: ZonedDateTime,
    @field:SerializedName("sessionExpireInSeconds")
    val sessionExpireInSeconds: Long,
)
