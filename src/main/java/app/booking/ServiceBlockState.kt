package app.booking

import domain.AppointmentType2
import domain.PriceInfo

/**
 * Built from destination args at start; selectedDoctor begins as AnyDoctor.
 */
data class ServiceBlockState(
    val specializationName: String,
    val serviceName: String,
    val price: PriceInfo,
    val appointmentType: AppointmentType2,
    val selectedDoctor: SelectedDoctor,
)
