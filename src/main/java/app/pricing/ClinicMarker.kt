package app.pricing

import app.clinic.ClinicModel2

/** A clinic placed on the map; the tag of its map marker. */
data class ClinicMarker(
    val latitude: Double,
    val longitude: Double,
    val isSelected: Boolean,
    val clinic: ClinicModel2,
) {
    val clinicId: Long get() = clinic.id
}
