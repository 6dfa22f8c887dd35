/*
 * Splits doctors into my and other lists; both default to empty when they are not passed in.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class GroupedDoctorsLegacyModel(
    @SerializedName("my") val my: List<DoctorLegacyModel> = emptyList(),
    @SerializedName("other") val other: List<DoctorLegacyModel> = emptyList()
)
