/*
 * Doctors split into "my" and "other" lists; the JSON keys match the property names, and both
 * lists default to empty.
 */
package me.ondoc.data.models.response

import me.ondoc.data.models.DoctorModel
import com.google.gson.annotations.SerializedName

data class GroupedDoctorsResponseModel(
    @SerializedName("my") val my: List<DoctorModel> = emptyList(),
    @SerializedName("other") val other: List<DoctorModel> = emptyList()
)
