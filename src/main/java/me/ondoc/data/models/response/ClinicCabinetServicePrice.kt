/*
 * Immutable price entry for a cabinet service, with clinic, direction, one price and currency.
 */
package me.ondoc.data.models.response

data class ClinicCabinetServicePrice(
    val id: Long,
    val name: String,
    val clinic: IdNameResponseModel,
    val direction: AppointmentDirectionResponseModel,
    val price: Int,
    val currency: String
)
