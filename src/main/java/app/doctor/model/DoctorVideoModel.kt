package app.doctor.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both title and url are required and non-null.
 */
data class DoctorVideoModel(
    @c_2("title") var title: String,
    @c_2("url") var url: String
)
