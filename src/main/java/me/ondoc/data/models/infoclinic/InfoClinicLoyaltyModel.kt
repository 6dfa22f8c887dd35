package me.ondoc.data.models.infoclinic

import com.google.gson.annotations.SerializedName

/**
 * A loyalty card of the clinic's loyalty program; its number is shown and drawn as a barcode.
 */
data class InfoClinicLoyaltyModel(
    @SerializedName("cardNumber") val cardNumber: String,
)
