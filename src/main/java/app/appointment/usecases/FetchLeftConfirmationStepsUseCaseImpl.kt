/*
 * Requests the remaining appointment steps from the endpoint and returns what executeRequest wraps
 * around that call, with no further mapping.
 */
package app.appointment.usecases

import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.appointment.data.AppointmentEndpoints

class FetchLeftConfirmationStepsUseCaseImpl(
    private val appointmentEndpoints: AppointmentEndpoints
) : BaseUseCase(), FetchLeftConfirmationStepsUseCase {

    override suspend fun invoke() = executeRequest { appointmentEndpoints.getAppointmentsStepsLeft() }

}
