package app.payment.models

import com.google.gson.annotations.SerializedName

/**
 * The answer to a new-card payment through Sber: the bank's payment page to open.
 */
data class SberModel(
    @SerializedName("formUrl") val formUrl: String
)
