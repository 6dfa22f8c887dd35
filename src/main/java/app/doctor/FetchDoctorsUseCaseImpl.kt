/*
 * Builds one page of doctor search results by turning the query, filter, sort option and optional
 * specialization and clinic ids into the arguments of one getDoctors call. Each query variant is
 * read by a safe cast, so only the field of the actual variant is non-null. The filter's date is
 * resolved in the zone from the time zone provider. The returned list is post-processed per clinic
 * doctor, and safeCall wraps the whole block in a Result.
 */
package app.doctor

import appointment.model.AppointmentDate
import appointment.model.DoctorSearchFilter
import app.appointment.model.DoctorSearchQuery
import appointment.model.DoctorSortOption
import appointment.model.asBackendInt
import doctor.DoctorSearch
import app.schedule.mergeDayRanges
import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import app.ui.util2.TimeZoneProvider
import me.ondoc.data.models.DoctorFilter
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import java.time.format.DateTimeFormatter

class FetchDoctorsUseCaseImpl(
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
    private val tzProvider: TimeZoneProvider
) : BaseUseCase(),
    DoctorTicketsPager,
    Loggable by LoggerFactory.create() {

    override suspend fun fetchTicketsPage(
        offset: Int,
        limit: Int,
        query: DoctorSearchQuery,
        filter: DoctorSearchFilter,
        sortOption: DoctorSortOption?,
        specializationId: Long?,
        clinicId: Long?
    ): Result<List<DoctorSearch>> = safeCall {
        // A Text query becomes the free text search; any other query variant leaves it null.
        val textSearch = (query as? DoctorSearchQuery.Text)?.value
        val types = filter.appointmentTypes
        // A resolved date is combined with the filter's time in the provider's zone and sent as an
        // ISO offset date-time string, while Unspecified sends no date at all.
        val date = when (val appointmentDate = filter.appointmentDate) {
            is AppointmentDate.ResolvedDate -> {
                appointmentDate
                    .resolve(tzProvider.getZoneId(), filter.appointmentTime)
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            }

            AppointmentDate.Unspecified -> null
        }

        // The filter holds no search area, duration or tickets period, so none of them is sent.
        val area: String? = null
        // Single ids are wrapped in one-element lists because the endpoint takes lists; a null id
        // stays null rather than becoming an empty list.
        val clinicIds = clinicId?.let(::listOf)
        // For a Clinics query, its ids value is wrapped whole as the single element of a list.
        val clinicDoctorQuery = (query as? DoctorSearchQuery.Clinics)?.ids?.let(::listOf)
        val specializationIds = specializationId?.let(::listOf)
        val onlineProgramId = (query as? DoctorSearchQuery.OnlineProgram)?.id
        val durationMinutes: Int? = null
        val consultationKind = filter.consultationKind.asBackendInt
        val hasTickets: Any? = null
        val ticketsDays: Any? = null
        // Languages are sent by their country codes, one per selected language; an empty selection
        // gives an empty list, not null.
        val languages = filter.doctorLanguages.map { it.countryCode }

        // No sort option sends no sort; each option maps to the model value of a DoctorFilter
        // sorting type.
        val sort = when(sortOption) {
            null -> null
            DoctorSortOption.ByTime -> DoctorFilter.SortingType.CLOSEST.model
            DoctorSortOption.ByPrice -> DoctorFilter.SortingType.CHEAPEST.model
            DoctorSortOption.ByDistance -> DoctorFilter.SortingType.CLOSEST.model
        }

        // Parameters the filter has no value for are sent as null, while assigned is always sent
        // as true.
        val result = doctorSearchEndpoints.getDoctors(
            offset = offset,
            limit = limit,
            textSearch = textSearch,
            appointmentType = types,
            appointmentDateTime = date,
            isNonVisited = null,
            tickets = null,
            area = area,
            clinicIds = clinicIds,
            clinicDoctorSearch = null,
            clinicDoctorQuery = clinicDoctorQuery,
            specializationIds = specializationIds,
            assigned = true,
            programId = onlineProgramId,
            duration = durationMinutes,
            ordering = null,
            withDupDoctors = null,
            withDupClinics = null,
            consultationKind = consultationKind,
            dayRanges = hasTickets,
            sorting = ticketsDays,
            languages = languages,
            sort = sort,
            tag = null,
            isNear = null,
            aliasRegFilter = null,
        )

        // Tickets of every clinic doctor are replaced by their merged day ranges
        result.map { searchModel ->
            searchModel.copy(
                clinicDoctorsWithTickets = searchModel.clinicDoctorsWithTickets.map { ticket ->
                    ticket.copy(
                        tickets = ticket
                            .tickets
                            .mergeDayRanges()
                    )
                })
        }
    }
}
