/*
 * Loads a doctor's services and then the tickets for those services, in two dependent requests.
 * The first request sends the appointment type as a one-element list, the date window as ISO
 * offset strings, the single clinic, and the patient, language and tag filters, leaving the
 * remaining positional parameters null. When it finds no services, the second request is skipped
 * and two empty lists are returned. Otherwise the service ids drive the ticket request, and both
 * lists come back as a pair inside safeCall's Result.
 */
package app.doctor

import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import appointment.model.PatientAge
import appointment.model.ServiceContactType
import appointment.model.asFlag
import appointment.model.asYears
import appointment.model.asBackendValue
import appointment.type.AppointmentType2
import appointment.type.asBackendString
import doctor.DoctorOnlineService
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
import language.SpeakingLanguage
import me.ondoc.data.models.TicketModel
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints

class FetchDoctorServicesUseCaseImpl(
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
) : BaseUseCase(),
    FetchDoctorServicesUseCase,
    Loggable by LoggerFactory.create() {
    override suspend fun fetchDoctorServices(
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
        tags: List<String>,
    ): Result<Pair<List<DoctorOnlineService>, List<TicketModel>>> {
        return safeCall {
            // Arguments are positional, so their order must match the parameter list of
            // getDoctorServices; adding or dropping a single null shifts every later value into
            // the wrong parameter.
            val services = doctorSearchEndpoints.getDoctorServices(
                doctorId,
                listOf(appointmentType.asBackendString()),
                startDate.format(ISO_OFFSET_DATE_TIME),
                endDate.format(ISO_OFFSET_DATE_TIME),
                serviceContactType.asBackendValue(),
                onlineProgramId?.let { listOf(it) },
                null,
                specializationByAlias?.let { listOf(it) },
                listOf(clinicId),
                null,
                null,
                null,
                null,
                null,
                null,
                patientAge.asFlag(),
                patientAge.asYears(),
                speakingLanguages.map { it.countryCode },
                tags,
                null,
            )

            // Returning here keeps the ticket request from running with an empty id list.
            if (services.isEmpty()) {
                return@safeCall emptyList<DoctorOnlineService>() to emptyList()
            }
            // The ticket query uses the id of each service, while the requested doctorId goes in
            // as serviceDoctorId.
            val servicesIds = services.map { it.id }
            // endDate is not passed, so tickets are bounded only by startDate.
            val tickets = doctorSearchEndpoints.getAppointmentTalonsByDoctorService(
                doctorIds = servicesIds,
                type = appointmentType.asBackendString(),
                serviceDoctorId = doctorId,
                dateFrom = startDate.format(ISO_OFFSET_DATE_TIME),
                tags = tags
            )
            services to tickets
        }
    }
}
