package app.doctor.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both lists default to empty, so a missing group yields no doctors rather than null.
 */
data class GroupedDoctorsLegacyModel(
    @c_2("my") val my: List<DoctorLegacyModel> = emptyList(),
    @c_2("other") val other: List<DoctorLegacyModel> = emptyList()
)
