package app.doctor

import appointment.model.AppointmentDate
import appointment.model.DoctorSearchFilter
import app.appointment.model.DoctorSearchQuery
import appointment.model.DoctorSortOption
import app.appointment.model.asBackendInt
import app.appointment.model.asBackendString
import app.appointment.model.toDaysParam
import app.appointment.model.toHasTicketsParam
import me.ondoc.data.models.AppointmentType
import app.appointment.types.toBackendString
import doctor.DoctorSearch
import app.doctor.tickets.mergeDayRanges
import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import app.ui.util2.TimeZoneProvider
import me.ondoc.data.models.DoctorFilter
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import java.time.format.DateTimeFormatter

/**
 * Pages doctor search results for a query and filter. Any failure comes back through safeCall's
 * Result.
 */
class FetchDoctorsUseCaseImpl(
    private val doctorSearchEndpoints: DoctorSearchEndpoints,
    private val tzProvider: TimeZoneProvider
) : BaseUseCase(),
    DoctorTicketsPager,
    Loggable by LoggerFactory.create() {

    /**
     * offset and limit go to the endpoint unchanged. A null sortOption, specializationId or
     * clinicId leaves that criterion unsent.
     */
    override suspend fun fetchTicketsPage(
        offset: Int,
        limit: Int,
        query: DoctorSearchQuery,
        filter: DoctorSearchFilter,
        sortOption: DoctorSortOption?,
        specializationId: Long?,
        clinicId: Long?
    ): Result<List<DoctorSearch>> = safeCall {
        // Only a Text query carries free text. Clinic and program queries send no text.
        val textSearch = (query as? DoctorSearchQuery.Text)?.value
        val types = filter.appointmentTypes.map(AppointmentType::toBackendString)
        val date = when (val appointmentDate = filter.appointmentDate) {
            is AppointmentDate.ResolvedDate -> {
                // The chosen day is joined with the filter's time in the device zone.
                // ISO_OFFSET_DATE_TIME keeps the zone offset, such as "+03:00", in the string.
                appointmentDate
                    .appointmentDate(tzProvider.zoneId, filter.appointmentTime)
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            }

            // No date chosen means no date parameter at all.
            AppointmentDate.Unspecified -> null
        }

        val area = filter.searchArea.asBackendString()
        // A single id becomes a one-element list. Null stays null, so no clinic restriction is
        // sent.
        val clinicIds = clinicId?.let(::listOf)
        // The whole ids value is wrapped as the only element of the list.
        val clinicDoctorQuery = (query as? DoctorSearchQuery.Clinics)?.ids?.let(::listOf)
        val specializationIds = specializationId?.let(::listOf)
        val onlineProgramId = (query as? DoctorSearchQuery.OnlineProgram)?.id
        val durationMinutes = filter.duration.asBackendInt()
        val consultationKind = filter.consultationKind.asBackendInt()
        val hasTickets = filter.ticketsPeriod.toHasTicketsParam()
        val ticketsDays = filter.ticketsPeriod.toDaysParam()
        val languages = filter.languages.map { it.countryCode }

        // Default and Closest send the same sorting value. Null sends none.
        val sort = when(sortOption) {
            null -> null
            DoctorSortOption.ByTime -> DoctorFilter.SortingType.CLOSEST.model
            DoctorSortOption.ByPrice -> DoctorFilter.SortingType.CHEAPEST.model
            DoctorSortOption.ByDistance -> DoctorFilter.SortingType.CLOSEST.model
        }

        // assigned is always true. The nulled parameters are never sent from here.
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
