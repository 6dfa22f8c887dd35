package app.doctor.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The keys "city" and "specialization" differ from the property names; patronymic and both ids may
 * be null.
 */
data class DoctorUpdateBodyModel(
    @c_2("name") val name: String,
    @c_2("surname") val surname: String,
    @c_2("patronymic") val patronymic: String?,
    @c_2("city") val cityId: Long?,
    @c_2("specialization") val specializationId: Long?
)
