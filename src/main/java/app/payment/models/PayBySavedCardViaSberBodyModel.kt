package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * paymentCardId goes out as "savedCard" and invoiceId as "invoice"; the JSON keys must stay
 * unchanged.
 */
data class PayBySavedCardViaSberBodyModel(
    @SerializedName("invoice") val invoiceId: Long,
    @SerializedName("savedCard") val paymentCardId: Long,
    @SerializedName("makeCardPrimary") val makeCardPrimary: Boolean?
)

/** The same model under the name the payment endpoints and use cases use. */
typealias PayBySavedCardViaSberBody = PayBySavedCardViaSberBodyModel
