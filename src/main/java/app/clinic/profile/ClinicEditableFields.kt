package app.clinic.profile

import app.clinic.ClinicModel2 as ClinicModel

/**
 * What the user may change in a clinic they added: its title, city (id and name), address and
 * phone, as the edit sheet shows and saves them.
 */
data class ClinicEditableFields(
    val title: String,
    val coordinatesText: String,
    val coordinatesId: Long,
    val address: String?,
    val phone: String?,
) {
    companion object {
        fun from(clinic: ClinicModel) = ClinicEditableFields(
            title = clinic.name,
            coordinatesText = clinic.location?.city?.name.orEmpty(),
            coordinatesId = clinic.location?.city?.id ?: -1,
            address = clinic.location?.address,
            phone = clinic.phone?.toString(),
        )
    }
}
