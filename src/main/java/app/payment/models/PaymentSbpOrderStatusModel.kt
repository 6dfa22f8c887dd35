package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * If the response lacks isCompleted, Gson leaves it false, so the order reads as incomplete.
 */
data class PaymentSbpOrderStatusModel(
    @SerializedName("isCompleted") var isCompleted: Boolean
)

/** The same model under the name the payment endpoints and use cases use. */
typealias PaymentSbpOrderStatus = PaymentSbpOrderStatusModel
