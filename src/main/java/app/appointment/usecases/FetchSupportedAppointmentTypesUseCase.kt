/*
 * Contract for listing which appointment types a given clinic supports.
 */
package app.appointment.usecases

import app.appointment.model.AppointmentType2

interface FetchSupportedAppointmentTypesUseCase {
    suspend operator fun invoke(clinicId: Long): Result<List<AppointmentType2>>

}
