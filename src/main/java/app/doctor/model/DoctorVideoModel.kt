/*
 * A titled video link that Gson maps from the title and url keys.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class DoctorVideoModel(
    @SerializedName("title") var title: String,
    @SerializedName("url") var url: String
)
