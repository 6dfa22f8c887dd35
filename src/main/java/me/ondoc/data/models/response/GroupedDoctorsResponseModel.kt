package me.ondoc.data.models.response

import me.ondoc.data.models.DoctorModel
import com.google.gson.annotations.SerializedName as c_2

/**
 * Lists default to empty; data class equality compares both lists.
 */
data class GroupedDoctorsResponseModel(
    @c_2("my") val my: List<DoctorModel> = emptyList(),
    @c_2("other") val other: List<DoctorModel> = emptyList()
)
