package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * With Gson defaults, a null makeCardPrimary is omitted from the JSON body entirely.
 */
data class PayByNewCardViaCloudPaymentsBodyModel(
    @SerializedName("invoice") val invoiceId: Long,
    @SerializedName("cryptogram") val cryptogram: String,
    @SerializedName("cardHolderName") val holderName: String,
    @SerializedName("saveCard") val saveCard: Boolean,
    @SerializedName("makeCardPrimary") val makeCardPrimary: Boolean?
)

/** The same model under the name the payment endpoints and use cases use. */
typealias PayByNewCardViaCloudPaymentsBody = PayByNewCardViaCloudPaymentsBodyModel
