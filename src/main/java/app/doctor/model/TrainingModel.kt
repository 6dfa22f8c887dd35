package app.doctor.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * id may be null, while title and year are always required.
 */
data class TrainingModel(
    @c_2("id") var id: Long?,
    @c_2("title") var title: String,
    @c_2("year") var year: Long
)
