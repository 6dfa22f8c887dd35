package me.ondoc.data.models.infoclinic

import com.google.gson.annotations.SerializedName

/**
 * The patient's bonus balance in the clinic's loyalty program and when it was last updated.
 */
data class InfoClinicSummaryModel(
    @SerializedName("bonusAmount") val bonusAmount: Double,
    @SerializedName("updatedAt") val updatedAt: String?,
)
