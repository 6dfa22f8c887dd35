/*
 * Pairs a possibly null location with an optional clinic name; the secondary constructor takes
 * both from a ClinicModel.
 */
package me.ondoc.patient.data.models.vm

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.LocationModel

data class ClinicLocationViewModel(
        val location: LocationModel?,
        val clinicName: String? = null
) {

    constructor(clinic: ClinicModel): this(clinic.location, clinic.name)

}
