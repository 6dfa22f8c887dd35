/*
 * One training entry mapped by Gson; id is nullable, while title and year are required.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class TrainingModel(
    @SerializedName("id") var id: Long?,
    @SerializedName("title") var title: String,
    @SerializedName("year") var year: Long
)
