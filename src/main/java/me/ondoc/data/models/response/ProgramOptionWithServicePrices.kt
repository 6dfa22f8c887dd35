/*
 * Pairs a program option with its clinic doctor service prices and flattens them into appointment
 * service models, one per price, each tagged with the option's id.
 */
package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.ProgramOptionsModel as ProgramOption

data class ProgramOptionWithServicePrices(
    @SerializedName("program_attachment") val programOption: ProgramOption,
    @SerializedName("prices") val clinicDoctorServicePrices: List<ClinicDoctorServicePrice>
) {

    /**
     * Returns a list in the same order and of the same length as clinicDoctorServicePrices; an
     * empty price list gives an empty result.
     */
    fun toAppointmentSpecializationServiceResponseModel() = clinicDoctorServicePrices.map { price ->
        AppointmentSpecializationServiceResponseModel().apply {
            id = price.id
            name = price.name

            specialization = AppointmentSpecializationResponseModel().apply {
                id = price.specialization.id
                name = price.specialization.name
                alias = price.specialization.alias

            }

            // Only the clinic id is copied; every other clinic field keeps the model's default.
            clinic = IdNameResponseModel().apply {
                id = price.clinic.id
            }

            visitPrice = price.visitPrice
            chatPrice = price.chatPrice
            videoPrice = price.videoPrice
            opinionPrice = price.opinionPrice
            currency = price.currency

            programOptionId = programOption.id
            // The price id fills both id and clinicDoctorServiceId, so the two always carry the
            // same value.
            clinicDoctorServiceId = price.id
        }
    }

}
