/*
 * Fetches a doctor's bookable tickets at one clinic and trims them to the requested day and time.
 * If the filter sets an appointment date, it is resolved in the zone from TimeZoneProvider into a
 * start time and the start of the next day, and both are sent as ISO offset strings. An
 * unspecified date sends no date bounds at all. A single request for up to 100 tickets from offset
 * 0 is made. Its result then goes through mergeDayRanges and filterAppointments with the same
 * date, time and zone, all inside safeCall, whose Result is returned.
 */
package app.doctor

import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import app.schedule.filterAppointments
import app.schedule.mergeDayRanges
import app.ui.util2.TimeZoneProvider
import appointment.model.AppointmentDate
import appointment.model.DoctorSearchFilter
import appointment.model.asBackendInt
import appointment.model.asBackendSort
import appointment.model.asBackendValue
import appointment.model.asFlag
import appointment.model.asYears
import doctor.Ticket
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints

class FetchAvailableTicketsUseCaseImpl(
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
    private val tzProvider: TimeZoneProvider
) : BaseUseCase(), FetchAvailableSlotsUseCase, Loggable by LoggerFactory.create() {

    private companion object {
        /**
         * Only this first page is requested, because offset is fixed at 0, so tickets beyond the
         * hundredth are never returned by this use case.
         */
        const val DOCTOR_TICKETS_LIMIT = 100
    }

    override suspend fun fetchAvailableSlots(
        doctorId: Long,
        clinicId: Long,
        specializationAliasId: String?,
        clinicTag: String?,
        filterBy: DoctorSearchFilter,
        onlineProgramId: Long?
    ): Result<List<Ticket>> {
        return safeCall {

            val (dateFrom, dateTo) = when (val date = filterBy.appointmentDate) {
                AppointmentDate.Unspecified -> null to null

                is AppointmentDate.ResolvedDate -> {
                    val appointmentDate =
                        date.resolve(tzProvider.getZoneId(), filterBy.appointmentTime)
                    // For a start resolved to 14:30 on some day, adding one day and truncating to
                    // days gives 00:00 of the following day, so the window covers the rest of the
                    // chosen day.
                    val appointmentDateTo = appointmentDate
                        .plusDays(1)
                        .truncatedTo(ChronoUnit.DAYS)

                    appointmentDate.format(
                        DateTimeFormatter.ISO_OFFSET_DATE_TIME
                    ) to appointmentDateTo.format(
                        DateTimeFormatter.ISO_OFFSET_DATE_TIME
                    )
                }
            }

            val tickets = doctorSearchEndpoints.getTicketsByDoctor(
                id = doctorId,
                limit = DOCTOR_TICKETS_LIMIT,
                appointmentsTypes = filterBy.appointmentTypes,
                clinicIds = listOf(clinicId),
                avoidClinicId = null,
                dateFrom = dateFrom,
                dateTo = dateTo,
                specialization = specializationAliasId?.let { listOf(it) },
                tag = clinicTag?.let { listOf(it) },
                sort = filterBy.sortBy.asBackendSort(),
                onlineProgramId = onlineProgramId?.let { listOf(it) },
                patientAgeIsChild = filterBy.patientAge.asFlag(),
                patientAgeYears = filterBy.patientAge.asYears(),
                offset = 0,
                serviceType = filterBy.serviceContactType.asBackendValue(),
                languages = filterBy.doctorLanguages.map { it.countryCode },
                tabType = filterBy.consultationKind.asBackendInt
            )

            // mergeDayRanges runs first, and then filterAppointments reapplies the date and time
            // with the same zone that built the request bounds.
            tickets.mergeDayRanges().filterAppointments(
                filterBy.appointmentDate,
                filterBy.appointmentTime,
                tzProvider.getZoneId()
            )
        }
    }
}
