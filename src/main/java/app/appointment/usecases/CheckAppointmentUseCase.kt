/*
 * Declares a callable check that returns appointment flags for a clinic and consultation type.
 */
package app.appointment.usecases

import appointment.model2.AppointmentFlags
import app.appointment.model.AppointmentType2

interface CheckAppointmentUseCase {

    suspend operator fun invoke(
        clinicId: Long,
        consultationType: AppointmentType2
    ): Result<AppointmentFlags>

}
