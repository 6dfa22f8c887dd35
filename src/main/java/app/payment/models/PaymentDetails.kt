package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * A payment invoice as the invoice details endpoint gives it: amount and fee in its currency,
 * when it was paid (null while unpaid), whether it is paid in advance or deferred, and the
 * merchant settings it is paid through (their id selects the saved cards that can pay it).
 */
data class PaymentDetails(
    @SerializedName("id") val id: Long,
    @SerializedName("amount") val amount: Double,
    @SerializedName("fee") val fee: Double,
    @SerializedName("currency") val currency: String,
    @SerializedName("paymentDate") val paymentDate: String?,
    @SerializedName("paymentType") val paymentType: PaymentType,
    @SerializedName("deferredPayment") val deferredPayment: DeferredPayment?,
    @SerializedName("merchantSettings") val payment: Payment,
) {
    enum class PaymentType {
        @SerializedName("advance") ADVANCE,
        @SerializedName("deferred") DEFERRED,
    }

    data class DeferredPayment(
        @SerializedName("isManualPaymentAllowed") val manualPaymentAllowed: Boolean,
    )

    data class Payment(
        @SerializedName("id") val id: Long,
    )
}
