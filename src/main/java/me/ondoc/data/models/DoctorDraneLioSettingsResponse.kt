/*
 * Holds the list of specializations carried by this settings response.
 */
package me.ondoc.data.models

data class DoctorDraneLioSettingsResponse(val specializations: List<SpecializationModel>)
