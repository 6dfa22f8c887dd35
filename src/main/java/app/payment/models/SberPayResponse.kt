package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * The answer to a SberPay request: the deep link that opens the bank's app on the payment.
 */
data class SberPayResponse(
    @SerializedName("deepLink") val deepLink: String
)
