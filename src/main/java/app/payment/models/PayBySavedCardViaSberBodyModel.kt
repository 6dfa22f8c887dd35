package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * savedCardId goes out as "savedCard" and invoiceId as "invoice"; the JSON keys must stay
 * unchanged.
 */
data class PayBySavedCardViaSberBodyModel(
    @SerializedName("invoice") val invoiceId: Long,
    @SerializedName("savedCard") val savedCardId: Long,
    @SerializedName("makeCardPrimary") val makeCardPrimary: Boolean?
)
