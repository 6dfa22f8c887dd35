package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the wire keys: invoiceId is sent as "invoice", paymentCardId as
 * "savedCard".
 */
data class PayBySavedCardViaCloudPaymentsBodyModel(
    @SerializedName("invoice") val invoiceId: Long,
    @SerializedName("savedCard") val paymentCardId: Long,
    @SerializedName("makeCardPrimary") val makeCardPrimary: Boolean?
)

/** The same model under the name the payment endpoints and use cases use. */
typealias PayBySavedCardViaCloudPaymentsBody = PayBySavedCardViaCloudPaymentsBodyModel
