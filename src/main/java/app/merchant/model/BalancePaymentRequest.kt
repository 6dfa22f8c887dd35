package app.merchant.model

import com.google.gson.annotations.SerializedName as c_2

/** Body of a deposit replenishment payment request: the deposit's invoice and the amount to pay in. */
data class BalancePaymentRequest(
    @field:c_2("invoiceId")
    val invoiceId: Long,
    @field:c_2("amount")
    val amount: Long,
)
