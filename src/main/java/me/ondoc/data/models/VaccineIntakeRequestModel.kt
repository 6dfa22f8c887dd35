/*
 * Plain intake values, all optional and null by default, nested in VaccinationRequestModel.
 */
package me.ondoc.data.models

class VaccineIntakeRequestModel(
    val title: String? = null,
    val intakeAt: String? = null,
    val serialNumber: String? = null,
)
