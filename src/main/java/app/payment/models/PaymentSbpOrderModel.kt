package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin null checks, so absent keys can leave these fields null.
 */
data class PaymentSbpOrderModel(
    @SerializedName("allowedBanks") var allowedBanks: List<AllowedBank>,
    @SerializedName("formUrl") var formUrl: String
)

/** The same model under the name the payment endpoints and use cases use. */
typealias PaymentSbpOrder = PaymentSbpOrderModel

/** The SBP order under the name the payment flow gives its response. */
typealias SbpResponse = PaymentSbpOrderModel
