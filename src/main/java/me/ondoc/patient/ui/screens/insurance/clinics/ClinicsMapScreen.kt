package me.ondoc.patient.ui.screens.insurance.clinics

import me.ondoc.patient.ui.screens.clinics.maps.BaseClinicsMapFragment

/**
 * The read-only map inside a details screen (an insurance program's clinic, an event's place).
 */
class ClinicsMapScreen : BaseClinicsMapFragment() {

    override val readOnly: Boolean = true

    /** Places the shown locations again and moves the camera onto the first of them. */
    fun centerMap() {
        placeMarkers(null)
    }
}
