/*
 * Implements the waiting-list call by wrapping the doctor id in a body model and sending it to the
 * appointment endpoint inside safeResponseCall from BaseUseCase, whose Result<Unit> the method
 * returns unchanged.
 */
package app.doctor

import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import appointment.model2.DoctorIdBodyModel
import me.ondoc.patient.libs.network.appointment.data.AppointmentEndpoints

class AddToWaitingListUseCaseImpl(
    private val appointmentEndpoints: AppointmentEndpoints
) : AddToWaitingListUseCase, BaseUseCase(), Loggable by LoggerFactory.create() {

    override suspend fun invoke(doctorId: Long): Result<Unit> =
        safeResponseCall {
            appointmentEndpoints.toWaitingList(
                DoctorIdBodyModel(doctorId)
            )
        }

}
