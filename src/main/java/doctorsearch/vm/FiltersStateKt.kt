/*
 * Builds the starting doctor list State and offers read and update helpers over it, each public
 * function delegating to a private one. The list starts as three loading placeholders. Lookups go
 * from a doctor id to its FoundDoctorItem, then to one clinic by clinicId and clinicTag. Updates
 * copy the matched clinic with a new lane state, put it back into its doctor, and put that doctor
 * back into items. Converting to a DoctorSearchFilter needs the filter button to be Active, and a
 * separate function decides waiting list visibility from config and a start time.
 */
package doctorsearch.vm

import app.logging.Logger
import appointment.model.ServiceContactType
import doctorlist.DoctorListMode
import appointment.model.DoctorSearchFilter
import appointment.model.DoctorSortOption
import doctorsearch.vm.AppointmentFilterViewModel.FilterBarState
import doctorsearch.vm.AppointmentFilterViewModel.FilterButtonState
import doctorsearch.vm.AppointmentFilterViewModel.ListState
import doctorsearch.vm.AppointmentFilterViewModel.State
import doctorsearch.vm.SearchListItem.FoundDoctorItem.ClinicItem.WaitingListState
import doctorsearch.vm.SearchListItem.FoundDoctorItem.ClinicItem.WaitingListState.Hidden as WaitingListHidden
import doctorsearch.vm.SearchListItem.FoundDoctorItem.ClinicItem.WaitingListState.Visible as WaitingListVisible
import me.ondoc.platform.config.DoctorSearchFilters
import me.ondoc.platform.config.JsonConfig
import filters.MiniFilterState
import store.replaceItem
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Three LoadingItem placeholders; buildDoctorListState uses this as the first listState.
 */
val defaultState = ListState.DoctorsList(
        items = listOf(
                SearchListItem.LoadingItem,
                SearchListItem.LoadingItem,
                SearchListItem.LoadingItem
        )
)

fun createDoctorListState(
        doctorListMode: DoctorListMode,
        jsonConfig: JsonConfig
): State = buildDoctorListState(
        doctorListMode = doctorListMode,
        jsonConfig = jsonConfig
)

/**
 * Throws NoSuchElementException when no doctor has laneCoordinates.doctorId, or when none of that
 * doctor's clinics matches both clinicId and clinicTag.
 */
fun ListState.DoctorsList.getLane(laneCoordinates: LaneCoordinates): SearchListItem.FoundDoctorItem.ClinicItem =
        findLaneForCoordinates(laneCoordinates = laneCoordinates)

/**
 * Only FoundDoctorItem entries are searched; loading items are skipped, and a missing id throws
 * NoSuchElementException.
 */
fun ListState.DoctorsList.getDoctorLane(doctorId: Long): SearchListItem.FoundDoctorItem =
        findDoctorLaneById(doctorId = doctorId)


/**
 * Throws IllegalStateException unless the filter button is Active, so call isCountriesLoaded
 * first.
 */
fun State.toFilterState(): DoctorSearchFilter = currentFilterState()


/**
 * True exactly in the Active case, the only case in which toFilterState succeeds.
 */
fun State.isCountriesLoaded(): Boolean = haveCountriesLoaded()

/**
 * Only DatesLane and TicketsLane take the new calendar state; other lanes keep their state and a
 * warning is logged.
 */
fun ListState.DoctorsList.withCalendarState(
        laneCoordinates: LaneCoordinates,
        newState: SearchListItem.FoundDoctorItem.ClinicItem.CalendarState
): ListState.DoctorsList = updateCalendarState(
        laneCoordinates = laneCoordinates,
        newState = newState
)

/**
 * Replaces the matched clinic's whole lane state, whatever kind it was, unlike withCalendarState.
 */
fun ListState.DoctorsList.withTicketsLaneState(
        laneCoordinates: LaneCoordinates,
        ticketsLaneState: SearchListItem.FoundDoctorItem.ClinicItem.TicketsLaneState
): ListState.DoctorsList = updateTicketsLaneState(
        laneCoordinates = laneCoordinates,
        ticketsLaneState = ticketsLaneState
)


/**
 * The filter button starts Hidden, so toFilterState throws on this state until the button becomes
 * Active; the secondary contact type is selectable only when doctorQuickFilters contains
 * ServiceType.
 */
private fun buildDoctorListState(
        doctorListMode: DoctorListMode,
        jsonConfig: JsonConfig
): State = State(
        false,
        miniFilterState = MiniFilterState.create(doctorQuickFilters = jsonConfig.doctorQuickFilters, doctorListMode = doctorListMode),
        listState = defaultState,
        filterBarState = FilterBarState(
                selectedSortOption = DoctorSortOption.ByTime,
                filterButtonState = FilterButtonState.Hidden,
                serviceContactType = ServiceContactType.Default,
                canSelectSelectSecondaryContactType = jsonConfig.doctorQuickFilters.contains(DoctorSearchFilters.ServiceType)
        )
)

private fun ListState.DoctorsList.findLaneForCoordinates(laneCoordinates: LaneCoordinates): SearchListItem.FoundDoctorItem.ClinicItem =
        findDoctorLaneById(doctorId = laneCoordinates.doctorId)
                .findLaneByClinic(laneCoordinates = laneCoordinates)

/**
 * Matches clinicId first, then clinicTag, where two null tags compare equal; first throws if
 * nothing matches, and among duplicates the earliest wins.
 */
private fun SearchListItem.FoundDoctorItem.findLaneByClinic(laneCoordinates: LaneCoordinates): SearchListItem.FoundDoctorItem.ClinicItem =
        clinics.filter { it.coordinates.clinicId == laneCoordinates.clinicId }
                .first { it.coordinates.clinicTag == laneCoordinates.clinicTag }


/**
 * Searches in list order, so with duplicate doctor ids the first one wins.
 */
private fun ListState.DoctorsList.findDoctorLaneById(doctorId: Long): SearchListItem.FoundDoctorItem =
        items.filterIsInstance<SearchListItem.FoundDoctorItem>()
                .first { it.doctorDetails.id == doctorId }


private fun State.currentFilterState(): DoctorSearchFilter = when (val filterButtonState = filterBarState.filterButtonState) {
    is FilterButtonState.Active -> {
        // Secondary filters exist only inside the Active button state, which is why the other
        // states cannot produce a filter.
        val secondaryFilters = filterButtonState.secondaryFiltersListState
        val primaryFilters = miniFilterState

        // Only selected types are kept in order, e.g. items A selected, B not, C selected give [A,
        // C]; if none are selected, the list is empty.
        val appointmentTypes = primaryFilters.items
                .filter { it.isSelected }
                .map { it.appointmentType }

        // Languages are reduced the same way to the selected ones, and doctorExperience is passed
        // on as consultationKind.
        DoctorSearchFilter(
                appointmentTypes = appointmentTypes,
                appointmentDate = primaryFilters.appointmentDate,
                appointmentTime = primaryFilters.appointmentTime,
                serviceContactType = filterBarState.serviceContactType,

                patientAge = secondaryFilters.patientAge,
                doctorGender = secondaryFilters.doctorGender,
                doctorLanguages = secondaryFilters.doctorLanguages.filter { it.isSelected }.map { it.language },
                consultationKind = secondaryFilters.doctorExperience
        )
    }

    // Neither state holds secondary filters, so the call fails fast instead of building a partial
    // filter.
    FilterButtonState.Hidden,
    FilterButtonState.Inactive -> error("Invalid state, attempt to get filters set when languages are not loaded yet: $filterButtonState")
}

private fun State.haveCountriesLoaded(): Boolean = when (filterBarState.filterButtonState) {
    is FilterButtonState.Active -> true
    FilterButtonState.Hidden,
    FilterButtonState.Inactive -> false
}

private fun ListState.DoctorsList.updateCalendarState(
        laneCoordinates: LaneCoordinates,
        newState: SearchListItem.FoundDoctorItem.ClinicItem.CalendarState
): ListState.DoctorsList {
    // Both lookups throw if the coordinates no longer match the list, so callers must take them
    // from the current items.
    val doctorLane = findDoctorLaneById(doctorId = laneCoordinates.doctorId)
    val clinicLane = doctorLane.findLaneByClinic(laneCoordinates = laneCoordinates)
    // copy keeps every other field of the lane; only calendarState changes.
    val newLaneState = when (val oldLaneState = clinicLane.ticketsLaneState) {
        is SearchListItem.FoundDoctorItem.ClinicItem.TicketsLaneState.DatesLane -> oldLaneState.copy(
                calendarState = newState
        )
        is SearchListItem.FoundDoctorItem.ClinicItem.TicketsLaneState.TicketsLane -> oldLaneState.copy(
                calendarState = newState
        )
        // lanes without a calendar keep their state
        is SearchListItem.FoundDoctorItem.ClinicItem.TicketsLaneState.SingleDate,
        SearchListItem.FoundDoctorItem.ClinicItem.TicketsLaneState.ErrorLane,
        SearchListItem.FoundDoctorItem.ClinicItem.TicketsLaneState.NoDatesLane,
        SearchListItem.FoundDoctorItem.ClinicItem.TicketsLaneState.UnknownLane -> oldLaneState.also {
            // Logs the whole list state; a copy of the clinic is still built with the unchanged
            // lane state.
            Logger.warn("updateCalendarState", "Inconsistent state: ${this@updateCalendarState}")
        }
    }

    // Rebuilds from the inside out: the new clinic goes into the doctor's clinics, the new doctor
    // goes into items, and a copied DoctorsList is returned.
    return copy(
            items = items.replaceItem(doctorLane.copy(
                    clinics = doctorLane.clinics.replaceItem(clinicLane.copy(ticketsLaneState = newLaneState))
            ))
    )
}

private fun ListState.DoctorsList.updateTicketsLaneState(
        laneCoordinates: LaneCoordinates,
        ticketsLaneState: SearchListItem.FoundDoctorItem.ClinicItem.TicketsLaneState
): ListState.DoctorsList {
    val doctorLane = findDoctorLaneById(doctorId = laneCoordinates.doctorId)
    // Uses the same lookup rules as getLane, so it throws if the doctor or clinic is missing.
    val newClinics = doctorLane.clinics.replaceItem(doctorLane.findLaneByClinic(laneCoordinates = laneCoordinates)
            .copy(ticketsLaneState = ticketsLaneState))

    return copy(
            items = items.replaceItem(doctorLane.copy(clinics = newClinics))
    )
}

/**
 * Visible only when the config flag is on and startDate is at least 14 days after the current
 * moment in zoneId.
 */
fun resolveWaitingListType(jsonConfig: JsonConfig, startDate: ZonedDateTime, zoneId: ZoneId): WaitingListState {
    return if (jsonConfig.isAppointmentWaitingListEnabled) {
        // The deadline keeps the local time of day, e.g. 10:00 on day 1 gives 10:00 on day 15; a
        // start at exactly that moment counts as visible.
        val waitingListDeadline = ZonedDateTime.now(zoneId).plusDays(14L)

        // isEqual compares instants, so the same moment expressed in another zone also matches.
        if (startDate.isAfter(waitingListDeadline) || startDate.isEqual(waitingListDeadline)) {
            WaitingListVisible
        } else {
            WaitingListHidden
        }
    } else {
        // With the flag off, the waiting list is hidden whatever startDate is.
        WaitingListHidden
    }
}
