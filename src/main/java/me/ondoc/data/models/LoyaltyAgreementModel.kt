package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/**
 * A loyalty program's terms: the agreement id that accepting them sends, and the text shown.
 */
class LoyaltyAgreementModel(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("text") var text: String? = null,
)
