/*
 * Plain vaccination values that refer to clinic, doctor and files by Long id; only
 * intakesMultiplicity has no default.
 */
package me.ondoc.data.models

class VaccinationRequestModel(
    val name: String? = null,
    val intakes: List<VaccineIntakeRequestModel>? = null,
    val madeAt: String? = null,
    val clinic: Long? = null,
    val doctor: Long? = null,
    val files: List<Long>? = null,
    val intakesMultiplicity: String?,
)
