/*
 * Queries the doctor-search backend for a doctor's available hours at a single clinic and reduces
 * them to a set of calendar days plus the first returned time. The search filter supplies
 * appointment types, date and time, sort order, consultation kind and languages, while the
 * optional specialization, tag and online program become one-item lists or stay null. The
 * provider's time zone is used both to format the requested date and to convert every returned
 * time, so days fall on that zone's calendar. The whole lookup runs inside safeCall, which
 * produces the Result.
 */
package app.doctor

import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import app.ui.util2.TimeZoneProvider
import appointment.model.AppointmentDate
import appointment.model.DoctorSearchFilter
import appointment.model.asBackendInt
import appointment.model.asBackendSort
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints

class FetchAvailableDatesUseCaseImpl(
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
    private val tzProvider: TimeZoneProvider
) : FetchAvailableDatesUseCase,
    BaseUseCase(),
    Loggable by LoggerFactory.create() {

    /**
     * Example: times at 10:00 and 14:30 on one day and 09:00 the next give two midnight-truncated
     * days, paired with whichever time came first in the response. An empty response gives an
     * empty set and null.
     */
    override suspend fun invoke(
        doctorId: Long,
        clinicId: Long,
        specializationAliasId: String?,
        clinicTag: String?,
        filterBy: DoctorSearchFilter,
        onlineProgramId: Long?
    ): Result<Pair<Set<ZonedDateTime>, ZonedDateTime?>> =
        safeCall {
            // The zone is read once per call so the date sent and the days derived from the
            // response always agree.
            val tz = tzProvider.getZoneId()
            val listedAppointmentTypes = filterBy.appointmentTypes
            // An unspecified date sends no date at all, and a resolved date is formatted in the
            // zone together with the filter's appointment time.
            val resolvedAppointmentDate = filterBy.appointmentDate.let {
                when (it) {
                    AppointmentDate.Unspecified -> null
                    is AppointmentDate.ResolvedDate -> it.formatAppointment(tz, filterBy.appointmentTime)
                }
            }

            // The doctor id travels in the appointmentId parameter, the clinic is always a
            // one-element list, and hasPlatinum is fixed to true. The first time is taken in
            // response order, not as a minimum.
            doctorSearchEndpoints.getAppointmentAvailableHoursByDoctor(
                appointmentId = doctorId,
                appointmentType = listedAppointmentTypes,
                appointmentDate = resolvedAppointmentDate,
                order = filterBy.sortBy.asBackendSort(),
                onlineProgramId = onlineProgramId?.let { listOf(it) },
                specId = specializationAliasId?.let { listOf(it) },
                privateClinicId = listOf(clinicId),
                hasPlatinum = true,
                consultationType = filterBy.consultationKind.asBackendInt,
                // The filter holds no paging or range, so neither is sent.
                multipleSearch = null,
                paramPage = null,
                queryFilterRange = null,
                language = filterBy.doctorLanguages.map { it.countryCode },
                tag = clinicTag?.let { listOf(it) }
            ).let { availableDates ->
                // Distinct available days, paired with the first available time
                availableDates.map { it.date.withZoneSameInstant(tz).truncatedTo(ChronoUnit.DAYS) }.toSet() to
                        availableDates.map { it.date.withZoneSameInstant(tz) }.firstOrNull()
            }
        }

}
