/*
 * Request body for updating a doctor profile; Gson writes cityId and specializationId under the
 * JSON keys city and specialization.
 */
package app.doctor.model

import com.google.gson.annotations.SerializedName

data class DoctorUpdateBodyModel(
    @SerializedName("name") val name: String,
    @SerializedName("surname") val surname: String,
    @SerializedName("patronymic") val patronymic: String?,
    @SerializedName("city") val cityId: Long?,
    @SerializedName("specialization") val specializationId: Long?
)
