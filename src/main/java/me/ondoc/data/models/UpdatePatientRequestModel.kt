/*
 * Carries optional patient profile fields for an update request, with photo and city given as Long
 * values and sex, blood type and Rh factor as integers.
 */
package me.ondoc.data.models

class UpdatePatientRequestModel(
    val photo: Long? = null,
    val name: String? = null,
    val surname: String? = null,
    val patronymic: String? = null,
    val city: Long? = null,
    val sex: Int? = null,
    val birthday: String? = null,
    val bloodType: Int? = null,
    val rhFactor: Int? = null,
    val omsNumber: String? = null,
    val omsName: String? = null,
    val dmsNumber: String? = null,
    val dmsName: String? = null,
    val taxIdentificationNumber: String? = null,
)
