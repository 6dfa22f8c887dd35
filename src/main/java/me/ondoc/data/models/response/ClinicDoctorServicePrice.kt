/*
 * Immutable doctor service price with clinic, specialization and separate non-null prices for
 * visit, video, chat and opinion, all in one currency.
 */
package me.ondoc.data.models.response

data class ClinicDoctorServicePrice(
    val id: Long,
    val name: String,
    val clinic: IdNameResponseModel,
    val specialization: AppointmentSpecializationResponseModel,
    val visitPrice: Int,
    val videoPrice: Int,
    val chatPrice: Int,
    val opinionPrice: Int,
    val currency: String
)
