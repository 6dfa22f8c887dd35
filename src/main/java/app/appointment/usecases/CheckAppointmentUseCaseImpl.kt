/*
 * Performs the appointment check with a single call to the appointment endpoint, passing the
 * clinic id and the consultation type converted by toBackendValue. The call runs inside tryResult
 * from BaseUseCase, which turns it into the returned Result of AppointmentFlags.
 */
package app.appointment.usecases

import appointment.model2.AppointmentFlags
import app.appointment.model.AppointmentType2
import app.consultation.toBackendValue
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.appointment.data.AppointmentEndpoints

class CheckAppointmentUseCaseImpl(
    private val appointmentEndpoints: AppointmentEndpoints
) : BaseUseCase(), CheckAppointmentUseCase {

    override suspend fun invoke(
        clinicId: Long,
        consultationType: AppointmentType2
    ): Result<AppointmentFlags> =
        tryResult {
            appointmentEndpoints.checkAppointment(
                clinicId = clinicId,
                consultationType = consultationType.toBackendValue()
            )
        }

}
