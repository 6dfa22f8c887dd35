/*
 * Runs the found doctors screen as a reducer: every action goes through reduce, which returns the
 * next State and starts the loads whose answers come back as further actions. Paging lives outside
 * State in loadedCount, endReached and loadJob, which refresh and reload reset together whenever
 * the search changes. Each page becomes doctor items whose clinic lanes either already hold
 * tickets or start as UnknownLane, and every UnknownLane then asks for its available dates. A
 * failed ticket load puts the lane back as it was. The filter button waits for the language list,
 * and filters applied on the filter screen come back as events that reload the list.
 */
package doctorsearch.vm

import androidx.lifecycle.viewModelScope
import app.appointment.model.DoctorSearchQuery.Text
import app.doctor.DoctorTicketsPager
import app.doctor.FetchAvailableDatesUseCase
import app.doctor.FetchAvailableSlotsUseCase
import app.logging.Loggable
import app.logging.LoggerFactory
import app.ui.util2.TimeZoneProvider
import appointment.model.ConsultationKind
import appointment.model.DoctorGender
import appointment.model.DoctorSearchFilter
import appointment.model.DoctorSortOption
import appointment.model.PatientAge
import appointment.model.ServiceContactType
import doctor.DoctorSearch
import doctorlist.DoctorListMode
import doctorprofile.DoctorDetails
import doctorprofile.DoctorProfile
import doctorsearch.vm.SearchListItem.FoundDoctorItem
import doctorsearch.vm.SearchListItem.FoundDoctorItem.ClinicItem.CalendarState
import doctorsearch.vm.SearchListItem.FoundDoctorItem.ClinicItem.TicketsLaneState
import kotlinx.coroutines.Job
import app.doctorlist.state.DoctorListState
import app.navigation8.NavigationCommands
import appointment.model.AppointmentDate
import appointment.model.AppointmentDate.ResolvedDate.CustomDate
import presentation.OnBackToSearch
import app.avatar.avatarSource
import app.di2.UrlHolder
import doctor.fullName
import doctorsearch.clinics.toClinicItems
import profiledomain.FavoriteState
import profiledomain.RecommendationsState
import profiledomain.ReviewsState
import app.appointment2.availableTimeSlots
import me.ondoc.data.models.AppointmentType
import presentation.OnCalendarClicked
import presentation.OnFilterClicked
import presentation.OnFilterDateSelected
import presentation.OnFilterTimeSelected
import presentation.OnRestoreClicked
import presentation.OnSortSelected
import presentation.OnFavoriteDoctorClicked
import doctor.chat.UpdateDoctorFavoriteStatusUseCase
import store.replaceItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import doctor.chat.DoctorChatRoomListFetcher
import filters.SecondaryFiltersListState
import me.ondoc.platform.config.JsonConfig
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * The found doctors screen: pages the doctors of one search (a doctor's name or a specialization)
 * and fills each clinic lane with the doctor's tickets, or with the available dates when the first
 * page brought none for that clinic. A date picked in a lane loads that day's tickets.
 */
class FoundDoctorsViewModelImpl(
    private val config: JsonConfig,
    private val filter: DoctorListMode,
    private val searchQuery: DoctorSearchQuery,
    private val loadLimit: Int,
    private val timeZoneProvider: TimeZoneProvider,
    private val fetchDoctors: DoctorTicketsPager,
    private val navigation: NavigationCommands<DoctorListState>,
    private val urlHolder: UrlHolder,
    private val availableDatesUseCase: FetchAvailableDatesUseCase,
    private val availableSlotsUseCase: FetchAvailableSlotsUseCase,
    private val updateDoctorFavoriteStatus: UpdateDoctorFavoriteStatusUseCase,
    private val doctorSearchStateListener: DoctorSearchStateListener,
    private val doctorChatRoomListFetcher: DoctorChatRoomListFetcher,
) : AppointmentFilterViewModel(createDoctorListState(filter, config)), Loggable by LoggerFactory.create() {

    /**
     * The title is the query text itself, whatever kind of query opened the screen.
     */
    override val screenTitle: String = searchQuery.searchQuery

    /**
     * Computed once from the state at construction, so later changes to the quick filter items do
     * not change whether the appointment type chips show.
     */
    override val staticState = FilterBarStaticState(
        availableSortOptions = listOf(DoctorSortOption.ByTime, DoctorSortOption.ByPrice),
        isSortOptionsVisible = true,
        isAppointmentTypesVisible = currentState.miniFilterState.items.any { it.isVisible },
    )

    /**
     * Doctors received since the last reset, used as the offset of the next page; zero marks the
     * next page as the first, which replaces the list instead of extending it.
     */
    private var loadedCount = 0
    /**
     * Set when a page came back shorter than loadLimit; from then on OnLoadMore asks for nothing
     * until a refresh or reload resets it.
     */
    private var endReached = false
    /**
     * The page request in flight: loadPage cancels it before starting another, and OnLoadMore does
     * not page while it is active.
     */
    private var loadJob: Job? = null

    /**
     * Branches may start loads and emit effects besides returning the next state.
     */
    override val reducer: (State, Action) -> State = { state, action -> reduce(state, action) }

    init {
        // The first page is asked for with the initial state's filters as soon as the view model
        // exists.
        loadPage(offset = 0)
        // The filter button turns active once the languages the filter screen offers are loaded; what it applies comes back on the bus.
        viewModelScope.launch {
            // A failure leaves the filter button Inactive, and OnFilterClicked then opens nothing.
            doctorChatRoomListFetcher.getDoctorList().onSuccess { dispatch(Action.OnLanguagesLoaded(it)) }
                .onFailure { dispatch(Action.OnFailedToLoadLanguages(it.message.orEmpty())) }
        }
        // Each filter applied on the filter screen becomes OnFilterEvent, which reloads from the
        // first page.
        doctorSearchStateListener.events().onEach { dispatch(Action.OnFilterEvent(it)) }.launchIn(viewModelScope)
    }

    private fun reduce(state: State, action: Action): State = when (action) {
        // The paging fields are reset before loadPage, so the search repeats from offset 0 with
        // the filters already in place, and the list shows defaultState while it loads.
        OnRefresh, DoctorSearchResetIntent -> {
            loadedCount = 0
            endReached = false
            loadPage(offset = 0)
            state.copy(isLoading = true, listState = defaultState)
        }

        OnLoadMore -> {
            // Asks for more only after a full last page and with no request running; with
            // loadLimit 20 and 40 doctors loaded, the next page starts at offset 40.
            if (!endReached && loadJob?.isActive != true) loadPage(offset = loadedCount)
            state
        }

        is Action.OnDoctorsLoaded -> {
            // Read before loadedCount grows: a page arriving after a reset replaces the list, and
            // a later page is appended. With loadLimit 20, pages of 20 and then 7 give loadedCount
            // 27 and set endReached on the second.
            val firstPage = loadedCount == 0
            loadedCount += action.doctors.size
            endReached = action.doctors.size < loadLimit
            val found = action.doctors.map { it.toFoundDoctorItem() }
            // Only FoundDoctorItem entries carry over, so other list items are dropped when a page
            // is appended.
            val shown = (state.listState as? ListState.DoctorsList)?.items.orEmpty()
                .filterIsInstance<FoundDoctorItem>().takeUnless { firstPage }.orEmpty()
            val items = shown + found
            state.copy(
                isLoading = false,
                listState = if (items.isEmpty()) ListState.Empty else ListState.DoctorsList(items),
            )
        }

        is Action.OnFailedToLoadDoctors -> {
            // The doctors already shown stay; if there are none, the screen shows Empty.
            emit(Effect.ShowGeneralError(action.cause))
            val list = state.listState as? ListState.DoctorsList
            val items = list?.items.orEmpty().filterIsInstance<FoundDoctorItem>()
            state.copy(isLoading = false, listState = if (items.isEmpty()) ListState.Empty else ListState.DoctorsList(items))
        }

        is Action.OnAvailableDatesLoaded -> state.withLane(action.laneCoordinates) {
            // An empty answer marks the lane as having no dates. Otherwise the lane lists the
            // dates in ascending order, keeps them for the calendar and takes its waiting list
            // state from the first date time.
            when {
                action.dates.isEmpty() -> TicketsLaneState.NoDatesLane
                else -> TicketsLaneState.DatesLane(
                    dates = action.dates.sorted().map { ListItem2.DateItem(action.laneCoordinates, it) },
                    calendarState = CalendarState.Visible(action.dates),
                    waitingListState = resolveWaitingListType(config, action.firstDateTime, timeZoneProvider.getZoneId()),
                )
            }
        }

        is Action.OnFailedToLoadAvailableDates -> state.withLane(action.laneCoordinates) { TicketsLaneState.ErrorLane }

        is OnAppointmentDateSelected -> {
            // State does not change yet: the lane's current state goes to loadTickets so that a
            // failed load can restore it. Outside a doctors list the pick is ignored.
            val list = state.listState as? ListState.DoctorsList
            list?.let { loadTickets(it.getLane(action.laneCoordinates).ticketsLaneState, action.laneCoordinates, action.date) }
            state
        }

        is Action.OnAvailableTicketsLoaded -> state.withLane(action.laneCoordinates) { lane ->
            val day = action.date.truncatedTo(ChronoUnit.DAYS)
            // Only tickets starting on the picked day stay, since both sides are truncated to the
            // day: a ticket at 14:30 matches a pick made at 09:00 that day. The lane keeps its
            // calendar state.
            TicketsLaneState.TicketsLane(
                date = action.date,
                tickets = action.tickets
                    .filter { it.startDate.truncatedTo(ChronoUnit.DAYS) == day }
                    .map { ListItem2.TimeItem(action.laneCoordinates, it.startDate, it.endDate) },
                calendarState = lane.calendarState,
                waitingListState = resolveWaitingListType(config, action.date, timeZoneProvider.getZoneId()),
            )
        }

        is Action.OnLanguagesLoaded -> state.copy(filterBarState = state.filterBarState.copy(filterButtonState =
            FilterButtonState.Active(false, SecondaryFiltersListState.create(config, action.speakingLanguages))))

        is Action.OnFailedToLoadLanguages -> state.copy(filterBarState = state.filterBarState.copy(filterButtonState = FilterButtonState.Inactive))

        is Action.OnFilterEvent -> action.onFilterApplied.let { (primary, secondary) ->
            val unset = SecondaryFiltersListState.create(config, secondary.doctorLanguages.map { it.language })
            // A fresh secondary list over the same languages stands for no secondary filter, so
            // the button marks a filter as set only when the applied one differs from it. The
            // first page is then searched with the new quick and secondary filters.
            reload(state.copy(miniFilterState = primary, filterBarState = state.filterBarState.copy(
                filterButtonState = FilterButtonState.Active(secondary != unset, secondary))))
        }

        OnBackToSearch -> {
            navigation.navigateBack()
            state
        }

        is OnFilterClicked -> {
            (state.filterBarState.filterButtonState as? FilterButtonState.Active)?.let {
                // Opens only once the languages have loaded and the button is Active, passing on
                // the current quick filters, the secondary filter list and the tapped element for
                // the transition.
                navigation.navigate(
                    DoctorListState.Filter(filter, state.miniFilterState, it.secondaryFiltersListState),
                    action.sharedElement,
                )
            }
            state
        }

        DoctorSearchOption.DoctorSearchOptionAction -> {
            // A date that is not resolved opens the picker on today; the picker gets the day as
            // epoch milliseconds in the provider's zone.
            val date = state.miniFilterState.appointmentDate as? AppointmentDate.ResolvedDate ?: AppointmentDate.ResolvedDate.Today
            emit(Effect.ShowDateToFilterByPicker(date.currentDate(timeZoneProvider.getZoneId()).toInstant().toEpochMilli()))
            state
        }

        DoctorSearchOption.DoctorSearchOptionFilter -> {
            val time = state.miniFilterState.appointmentTime
            // The time picker gets the current time filter and the slots available for the picked
            // date.
            emit(Effect.ShowTimeToFilterByPicker(time, state.miniFilterState.appointmentDate.availableTimeSlots()))
            state
        }

        is DoctorSearchOption.DoctorSearchSubOption -> {
            // The three chips stand for a visit, a video call and a chat; tapping one toggles it.
            val type = when (action) {
                DoctorSearchOption.DoctorSearchSubOption.FirstSubOption -> AppointmentType.VISIT
                DoctorSearchOption.DoctorSearchSubOption.SecondSubOption -> AppointmentType.VIDEO
                else -> AppointmentType.CHAT
            }
            // Only the chip of that type flips and the others keep their selection; the list then
            // reloads from the first page.
            val items = state.miniFilterState.items.map { if (it.appointmentType == type) it.copy(isSelected = !it.isSelected) else it }
            reload(state.copy(miniFilterState = state.miniFilterState.copy(items = items)))
        }

        is OnSortSelected -> reload(state.copy(filterBarState = state.filterBarState.copy(selectedSortOption = action.sortOption)))

        is OnServiceContractTypeUpdated ->
            reload(state.copy(filterBarState = state.filterBarState.copy(serviceContactType = action.serviceContactType)))

        is OnFilterTimeSelected -> reload(state.copy(miniFilterState = state.miniFilterState.copy(appointmentTime = action.appointmentTime)))

        is OnFilterDateSelected -> reload(state.copy(miniFilterState = state.miniFilterState.copy(appointmentDate = CustomDate(action.date))))

        is OnCalendarClicked -> {
            // Ticket lanes built from a page hold CalendarState.Visible(null), so their first
            // calendar tap loads the dates. A dates lane already holds them and opens the picker
            // at once.
            val lane = (state.listState as? ListState.DoctorsList)?.getLane(action.laneCoordinates)
            val dates = (lane?.ticketsLaneState?.calendarState as? CalendarState.Visible)?.availableDates
            if (dates != null) emit(Effect.ShowDatePicker(action.laneCoordinates, dates)) else loadAvailableDates(action.laneCoordinates)
            state
        }

        is OnRestoreClicked -> {
            // Asks for the lane's dates again, with the filters of the state current when the
            // request starts.
            loadAvailableDates(action.laneCoordinates)
            state
        }

        // The card's star: the doctor becomes one of mine (or no longer), the star following at once.
        is OnFavoriteDoctorClicked -> {
            // The star flips in the list at once, computed from the state before the tap, while
            // the request runs on its own; if the request fails, an error is shown.
            val details = action.item.doctorDetails
            val mine = details.favoriteState == FavoriteState.Available.InFavorite
            viewModelScope.launch {
                updateDoctorFavoriteStatus(details.id, !mine).onFailure { emit(Effect.ShowGeneralError(it.message.orEmpty())) }
            }
            // The flipped item goes into the shown list through replaceItem; outside a doctors
            // list the state is returned unchanged.
            val flipped = action.item.copy(doctorProfile = action.item.doctorProfile.copy(doctorDetails = details.copy(
                favoriteState = if (mine) FavoriteState.Available.NotInFavorite else FavoriteState.Available.InFavorite)))
            (state.listState as? ListState.DoctorsList)?.let { state.copy(listState = it.copy(items = it.items.replaceItem(flipped))) } ?: state
        }

        is Action.OnFailedToLoadAvailableTickets -> {
            // The lane returns to the state it had when the date was picked, so its dates or
            // earlier tickets show again.
            emit(Effect.ShowGeneralError(action.cause))
            state.withLane(action.laneCoordinates) { action.previousState }
        }

        else -> state
    }

    /** The first page again, searched with the filters and order of [state]. */
    private fun reload(state: State): State {
        // The state is passed in because currentState still holds the state from before this
        // action, and the request must use the new filters or sort order.
        loadedCount = 0
        endReached = false
        loadPage(offset = 0, state = state)
        return state.copy(isLoading = true, listState = defaultState)
    }

    private fun State.withLane(coordinates: LaneCoordinates, newLane: (TicketsLaneState) -> TicketsLaneState): State {
        // Outside a doctors list, answers for lanes change nothing.
        val list = listState as? ListState.DoctorsList ?: return this
        // an answer for a lane that a reload took out of the list (its doctor filtered out) has no lane to fill
        val lane = list.items.firstNotNullOfOrNull { (it as? FoundDoctorItem)?.clinics?.find { c -> c.coordinates == coordinates } } ?: return this
        // newLane gets the current state of the first lane found with these coordinates, which
        // OnAvailableTicketsLoaded needs to keep the calendar.
        return copy(listState = list.withTicketsLaneState(coordinates, newLane(lane.ticketsLaneState)))
    }

    /** The filters set on the filter screen once it is available, else the quick filters alone. */
    private fun currentFilter(state: State = currentState): DoctorSearchFilter = state.let { state ->
        if (state.isCountriesLoaded()) state.toFilterState() else DoctorSearchFilter(
            appointmentTypes = state.miniFilterState.items.filter { it.isSelected }.map { it.appointmentType },
            appointmentDate = state.miniFilterState.appointmentDate,
            appointmentTime = state.miniFilterState.appointmentTime,
            serviceContactType = ServiceContactType.Default,
            patientAge = PatientAge.Adult,
            doctorGender = DoctorGender.Any,
            doctorLanguages = emptyList(),
            consultationKind = ConsultationKind.Unset,
        )
    }

    /**
     * Null for any query other than a specialization one, so dates and tickets are then asked for
     * without an alias.
     */
    private val specializationAlias: String?
        get() = (searchQuery as? DoctorSearchQuery.DoctorsBySpecialization)?.specializationAlias

    private fun loadPage(offset: Int, state: State = currentState) {
        // Cancelling first keeps one page request at a time; OnLoadMore reads loadJob to tell
        // whether one is still running.
        loadJob?.cancel()
        // Lanes without tickets are found by mapping the doctors again as the list does. Their
        // date requests start only after OnDoctorsLoaded is dispatched, because withLane drops
        // answers for lanes not in the list.
        loadJob = viewModelScope.launch {
            // The query text is sent whatever the kind of query, with the filters and sort order
            // of the given state; specialization and clinic ids stay null.
            fetchDoctors.fetchTicketsPage(
                offset = offset,
                limit = loadLimit,
                query = Text(searchQuery.searchQuery),
                filter = currentFilter(state),
                sortOption = state.filterBarState.selectedSortOption,
                specializationId = null,
                clinicId = null,
            ).onSuccess { doctors ->
                dispatch(Action.OnDoctorsLoaded(doctors))
                // Lanes the page brought no tickets for ask for their dates, once the page is shown.
                doctors.flatMap { it.toFoundDoctorItem().clinics }
                    .filter { it.ticketsLaneState == TicketsLaneState.UnknownLane }
                    .forEach { loadAvailableDates(it.coordinates) }
            }.onFailure { dispatch(Action.OnFailedToLoadDoctors(it.message.orEmpty())) }
        }
    }

    private fun loadAvailableDates(coordinates: LaneCoordinates) {
        viewModelScope.launch {
            // The filters are read when the request starts, not when it was asked for. The first
            // date time falls back to the earliest date and then to now: with first null and dates
            // on the 12th and the 5th, it is the 5th.
            availableDatesUseCase(
                doctorId = coordinates.doctorId,
                clinicId = coordinates.clinicId,
                specializationAliasId = specializationAlias,
                clinicTag = coordinates.clinicTag?.tag,
                filterBy = currentFilter(),
                onlineProgramId = null,
            ).onSuccess { (dates, first) ->
                dispatch(Action.OnAvailableDatesLoaded(coordinates, dates, first ?: dates.minOrNull() ?: ZonedDateTime.now(timeZoneProvider.getZoneId())))
            }.onFailure { dispatch(Action.OnFailedToLoadAvailableDates(coordinates, it.message.orEmpty())) }
        }
    }

    private fun loadTickets(previousState: TicketsLaneState, coordinates: LaneCoordinates, date: ZonedDateTime) {
        viewModelScope.launch {
            // The current filters, with their date replaced by the picked day; a failure brings
            // back previousState through OnFailedToLoadAvailableTickets.
            availableSlotsUseCase.fetchAvailableSlots(
                doctorId = coordinates.doctorId,
                clinicId = coordinates.clinicId,
                specializationAliasId = specializationAlias,
                clinicTag = coordinates.clinicTag?.tag,
                filterBy = currentFilter().copy(appointmentDate = CustomDate(date)),
                onlineProgramId = null,
            ).onSuccess { dispatch(Action.OnAvailableTicketsLoaded(coordinates, it, date)) }
                .onFailure { dispatch(Action.OnFailedToLoadAvailableTickets(previousState, coordinates, it.message.orEmpty())) }
        }
    }

    /** One lane per clinic (and schedule group, when config shows them); a clinic with no tickets waits for its dates. */
    private fun DoctorSearch.toFoundDoctorItem() = FoundDoctorItem(
        doctorProfile = DoctorProfile(
            DoctorDetails(
                id = doctor.id,
                avatar = doctor.photo.avatarSource(urlHolder, doctor.sex),
                favoriteState = when {
                    // With favourites off in config there is no star, whatever isMy says.
                    !config.isDoctorAddToFavoriteEnabled -> FavoriteState.None
                    isMy -> FavoriteState.Available.InFavorite
                    else -> FavoriteState.Available.NotInFavorite
                },
                fullName = doctor.fullName(),
                specialty = doctor.specializations.joinToString { it.name },
                experienceYears = doctor.experience,
                patientTypes = toClinicItems(doctor.patientInfo),
            ),
            reviews = reviewSummary?.let { summary ->
                summary.average?.let { average ->
                    summary.reviewsCount?.let { ReviewsState.Rated.WithCount(average, it) } ?: ReviewsState.Rated.Average(average)
                }
            } ?: ReviewsState.NoRatings,
            recommendations = reviewSummary?.recommendedCount?.let { RecommendationsState.Available(it) } ?: RecommendationsState.Hidden,
        ),
        clinics = clinicDoctorsWithTickets.map { withTickets ->
            val clinic = withTickets.clinicDoctor.clinic
            // The schedule group tag joins the coordinates only when config shows appointment
            // tags, so one clinic can give one lane per schedule group. Every later lane action
            // finds its lane by these coordinates.
            val coordinates = LaneCoordinates(
                doctorId = doctor.id,
                clinicId = clinic.id,
                clinicTag = withTickets.scheduleGroupTag
                    ?.takeIf { config.isShowAppointmentTags }
                    ?.let { LaneCoordinates.ClinicTag(tag = it.id, address = it.name) },
            )
            // A clinic with tickets shows them at once, on its first ticket's day, with no dates
            // known yet for the calendar. A clinic without tickets starts as UnknownLane, and
            // loadPage then asks for its dates.
            val first = withTickets.tickets.firstOrNull()
            FoundDoctorItem.ClinicItem(
                coordinates = coordinates,
                clinicName = clinic.name,
                address = clinic.address.orEmpty(),
                subways = clinic.subways.map { it.name },
                ticketsLaneState = if (first == null) TicketsLaneState.UnknownLane else TicketsLaneState.TicketsLane(
                    date = first.startDate,
                    tickets = withTickets.tickets.map { ListItem2.TimeItem(coordinates, it.startDate, it.endDate) },
                    calendarState = CalendarState.Visible(null),
                    waitingListState = resolveWaitingListType(config, first.startDate, timeZoneProvider.getZoneId()),
                ),
            )
        },
    )
}
