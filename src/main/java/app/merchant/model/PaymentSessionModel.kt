package app.merchant.model

import com.google.gson.annotations.SerializedName as c_2
import java.time.ZonedDateTime

/**
 * Unlike the nested MerchantSettingsModel, this class is not Parcelable. Nothing here checks that
 * the two expiry fields agree.
 */
data class PaymentSessionModel(
    @field:c_2("invoice")
    val invoice: Invoice,
    @field:c_2("merchantSettings")
    val merchantSettings: MerchantSettingsModel,
    @field:c_2("isPayBySavedCardsAllowed")
    val isPayBySavedCardsAllowed: Boolean,
    @field:c_2("isPayByGooglePayAllowed")
    val isPayByGooglePayAllowed: Boolean,
    @field:c_2("isPayBySberbankOnlineAllowed")
    val isPayBySberbankOnlineAllowed: Boolean,
    @field:c_2("isPayBySbpAllowed")
    val isPayBySbpAllowed: Boolean,
    @field:c_2("isCardSavingAllowed")
    val isCardSavingAllowed: Boolean,
    @field:c_2("sessionExpiredAt")
    val sessionExpiredAt: ZonedDateTime,
    @field:c_2("sessionExpireInSeconds")
    val sessionExpireInSeconds: Long,
)
