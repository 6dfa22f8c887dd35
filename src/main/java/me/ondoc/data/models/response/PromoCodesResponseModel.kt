package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName

/** The signed-in user's promo codes; clinicCode is the code of the user's clinic, if any. */
class PromoCodesResponseModel(
    @SerializedName("clinicCode") val clinicCode: String? = null,
)
