package app.merchant.model

import com.google.gson.annotations.SerializedName

/** Body of a deposit replenishment payment request: the deposit's invoice and the amount to pay in. */
data class BalancePaymentRequest(
    @field:SerializedName("invoiceId")
    val invoiceId: Long,
    @field:SerializedName("amount")
    val amount: Long,
)
