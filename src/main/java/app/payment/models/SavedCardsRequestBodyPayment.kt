package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * Under Gson defaults, a null merchantSettings is dropped, so the body is empty.
 */
data class SavedCardsRequestBodyPayment(
    @SerializedName("merchantSettings") val merchantSettings: Long?
)
