package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * Request body of a payment with a new card through Sber: the invoice, where the payment page
 * returns to after success, where the request comes from, and what to do with the card.
 */
data class SberPayNewCardBody(
    @SerializedName("invoice") val invoiceId: Long,
    @SerializedName("returnUrl") val returnUrl: String,
    @SerializedName("source") val source: PlatformType,
    @SerializedName("saveCard") val saveCard: Boolean,
    @SerializedName("makeCardPrimary") val makeCardPrimary: Boolean?
) {
    enum class PlatformType {
        @SerializedName("mobile") MOBILE
    }
}
