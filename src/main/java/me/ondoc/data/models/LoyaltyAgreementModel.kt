package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * A loyalty program's terms: the agreement id that accepting them sends, and the text shown.
 */
class LoyaltyAgreementModel(
    @c_2("id") var id: Long = 0,
    @c_2("text") var text: String? = null,
)
