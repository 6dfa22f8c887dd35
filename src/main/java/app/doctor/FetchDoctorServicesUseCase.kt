/*
 * Declares a suspend call that pairs a doctor's online services with ticket models for one
 * appointment type, date window and clinic, narrowed by contact type, program, specialization
 * alias, patient age, languages and tags.
 */
package app.doctor

import appointment.model.PatientAge
import appointment.model.ServiceContactType
import appointment.type.AppointmentType2
import doctor.DoctorOnlineService
import java.time.ZonedDateTime
import language.SpeakingLanguage
import me.ondoc.data.models.TicketModel

interface FetchDoctorServicesUseCase {
    suspend fun fetchDoctorServices(
        doctorId: Long,
        appointmentType: AppointmentType2,
        startDate: ZonedDateTime,
        endDate: ZonedDateTime,
        serviceContactType: ServiceContactType,
        onlineProgramId: Long?,
        specializationByAlias: String?,
        clinicId: Long,
        patientAge: PatientAge,
        speakingLanguages: List<SpeakingLanguage>,
        tags: List<String>
    ): Result<Pair<List<DoctorOnlineService>, List<TicketModel>>>
}
