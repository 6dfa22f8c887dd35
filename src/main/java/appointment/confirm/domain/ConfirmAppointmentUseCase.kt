/*
 * Declares the booking step for a chosen slot: it takes the clinic, doctor, priced service, visit
 * type, time window and clinic filter, and returns a Result holding the booked Appointment.
 */
package appointment.confirm.domain

import app.appointment.flow.FlowStep
import appointment.model2.Appointment
import app.appointment.model.AppointmentType2 as AppointmentType
import java.time.ZonedDateTime

interface ConfirmAppointmentUseCase {
    suspend operator fun invoke(
        clinicId: Long,
        doctorId: Long,
        serviceId: Long,
        appointmentType: AppointmentType,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
        clinicsFilter: FlowStep.SelectSpecialization.SpecializationClinicsFilter,
    ): Result<Appointment>
}
