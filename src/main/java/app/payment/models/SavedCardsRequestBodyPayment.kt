package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * Under Gson defaults, a null merchantId is dropped, so the body is empty.
 */
data class SavedCardsRequestBodyPayment(
    @SerializedName("merchantSettings") val merchantId: Long?
)

/** The same model under the name the payment endpoints and use cases use. */
typealias SavedCardsRequestBody = SavedCardsRequestBodyPayment
