/*
 * Books an appointment by building a UseDoctorBody from the chosen slot and sending it through
 * AppointmentEndpoints.bookAppointment inside BaseUseCase.executeRequest. Before sending, the
 * visit type is mapped to its backend value and both times are formatted as strings with an
 * offset. Branch tags are taken from the clinic filter only when it is the EMC clinic list.
 */
package appointment.confirm.domain

import app.appointment.flow.FlowStep
import app.network2.BaseUseCase
import appointment.model2.Appointment
import appointment.model2.UseDoctorBody
import app.appointment.model.AppointmentType2 as AppointmentType
import app.consultation.toBackendValue as map
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import me.ondoc.patient.libs.network.appointment.data.AppointmentEndpoints

class ConfirmAppointmentUseCaseImpl(
    private val appointmentEndpoints: AppointmentEndpoints,
) : BaseUseCase(), ConfirmAppointmentUseCase {

    /**
     * serviceId is sent as doctorServicePriceId, and both times are formatted in their own zone,
     * not converted to another one.
     */
    override suspend fun invoke(
        clinicId: Long,
        doctorId: Long,
        serviceId: Long,
        appointmentType: AppointmentType,
        startTime: ZonedDateTime,
        endTime: ZonedDateTime,
        clinicsFilter: FlowStep.SelectSpecialization.SpecializationClinicsFilter,
    ): Result<Appointment> {
        return executeRequest {
            val type = appointmentType.map()
            // ZZZZZ prints the offset with a colon, so 09:30 at offset +03:00 becomes
            // ...T09:30:00+03:00, and a zero offset prints Z. Fractions of a second are dropped.
            val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            val start = startTime.format(dateFormat)
            val end = endTime.format(dateFormat)

            // Only ClinicsListEmc yields tags, as the titles of its branchTags. The other filters,
            // or a null branchTags, send scheduleGroupTags as null.
            val branchTags = when (clinicsFilter) {
                is FlowStep.SelectSpecialization.SpecializationClinicsFilter.AllInSelectedCity -> null
                is FlowStep.SelectSpecialization.SpecializationClinicsFilter.ClinicsList -> null
                is FlowStep.SelectSpecialization.SpecializationClinicsFilter.ClinicsListEmc -> clinicsFilter.branchTags?.map { it.title }
            }
            // selroTixPrograms and widgetProgram are always sent as null from this flow.
            appointmentEndpoints.bookAppointment(
                UseDoctorBody(
                    clinicId = clinicId,
                    doctorId = doctorId,
                    doctorServicePriceId = serviceId,
                    consultationType = type,
                    startDate = start,
                    endDate = end,
                    scheduleGroupTags = branchTags,
                    selroTixPrograms = null,
                    widgetProgram = null,
                )
            )
        }
    }
}
