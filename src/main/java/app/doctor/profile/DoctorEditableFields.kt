/*
 * Holds the editable subset of a doctor profile, built from a legacy model by trimming its text
 * fields and keeping only its first specialization.
 */
package app.doctor.profile

import app.doctor.model.DoctorLegacyModel

data class DoctorEditableFields(
    val name: String?,
    val surname: String?,
    val patronymic: String?,
    val cityName: String?,
    val cityId: Long?,
    val specialization: Specialization?,
) {

    data class Specialization(
        val id: Long,
        val name: String,
    )

    companion object {
        /**
         * City name and id are both null when the model has no city; specialization is null when
         * the list is empty.
         */
        fun fromModel(model: DoctorLegacyModel): DoctorEditableFields {
            return DoctorEditableFields(
                name = model.name.trim(),
                surname = model.surname.trim(),
                patronymic = model.patronymic?.trim(),
                cityName = model.city?.name?.trim(),
                cityId = model.city?.id,
                specialization = model.specializations.firstOrNull()?.let {
                    Specialization(
                        id = it.id,
                        name = it.name,
                    )
                }
            )
        }
    }
}
