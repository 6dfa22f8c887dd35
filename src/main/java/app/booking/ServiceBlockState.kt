/*
 * Header data for the booking screen: the names, price, appointment type and current doctor
 * choice.
 */
package app.booking

import app.appointment.model.AppointmentType2
import appointment.common.PriceInfo

data class ServiceBlockState(
    val specializationName: String,
    val serviceName: String,
    val price: PriceInfo,
    val appointmentType: AppointmentType2,
    val selectedDoctor: SelectedDoctor,
)
