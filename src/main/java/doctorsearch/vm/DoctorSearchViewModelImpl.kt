/*
 * Drives a doctor and specialization search screen as a reducer: UI and background events go
 * through `reduce`, which returns the next `ClinicSearchState` and may launch coroutine loads that
 * later dispatch their own result events back into it. The constructor's `doctorListMode` fixes
 * the behaviour for the whole lifetime: `Search` modes page specializations first and may then
 * fall back to a text search for doctors, while `Booking` modes page legacy grouped doctors.
 * `Clinic.Visited` also keeps a filter bar (city, clinics, visited branches or EMC branches) whose
 * value narrows every specialization request. Shared mutable fields (the two load jobs, the
 * `hasMoreItems`/`hasMoreDoctors` flags and the `clinics` cache) sit between the reducer and the
 * loaders, so each loader cancels running jobs before it starts.
 */
package doctorsearch.vm

import androidx.lifecycle.viewModelScope
import app.appointment.flow.FlowInteractor
import app.appointment.flow.FlowState
import app.appointment.flow.FlowStep
import app.appointment.flow.FlowStep.SelectSpecialization.SelectSpecializationOutput
import app.appointment.flow.FlowStep.SelectSpecialization.BranchTag
import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import app.appointment.flow.FlowStepWithOutput as FlowStepOutput
import app.appointment.flow.NextStepMapper.toDestination
import app.branches.mapping.toBranchItem
import app.appointment.branches.FetchAllBranchesUseCase
import app.appointment.branches.FetchAllEmcBranchesUseCase
import app.clinic.ClinicModel2
import app.clinic.originalUrl
import app.di2.UrlHolder
import app.doctor.DoctorTicketsPager
import app.doctor.FetchGroupedDoctorsUseCase
import app.doctor.FetchSpecializationsUseCase
import doctorsearch.vm.DoctorSearchQuery as DoctorListArgs
import app.doctorlist.state.DoctorListState
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.mvi.DialogState
import store.replaceItem
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.network2.toReadableMessage
import logging.logUnexpectedState as logUnexpectedEvent
import appointment.model.AppointmentDate
import appointment.model.AppointmentTime
import appointment.model.ConsultationKind
import appointment.model.DoctorSearchFilter as DoctorFilters
import appointment.model.DoctorGender
import doctorlist.DoctorListMode as DoctorSearchFilter
import doctorsearch.vm.DoctorSearchQuery
import appointment.model.PatientAge
import appointment.model.ServiceContactType
import city.search2.CitySearchEventSource
import city.search2.CitySearchUiEvent as CitySelection
import clinic.selection.ClinicSelection
import clinic.selection.ClinicSelectionEventSource
import doctorsearch.vm.ZalmeTec as OnFilterTabSelected
import filters.MiniFilterState
import doctor.chat.DoctorChatRoomFetcher
import doctor.chat.UpdateDoctorFavoriteStatusUseCase
import doctor.fullName
import doctorsearch.clinics.toClinicItems
import doctorsearch.vm.ClinicSearchViewModel.ClinicSearchState
import doctorsearch.vm.ClinicSearchViewModel.Command
import doctorsearch.vm.ClinicSearchViewModel.Dialog
import doctorsearch.vm.ClinicSearchViewModel.Event
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.Visible
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.Visible.Tab
import doctorsearch.vm.ClinicSearchViewModel.ListState
import doctorsearch.vm.ClinicSearchViewModel.SearchBarState
import doctorsearch.vm.DoctorListItem.DoctorItem
import doctorsearch.vm.DoctorListItem.EmptyItem as DoctorsHeader
import doctorsearch.vm.DoctorListItem.ProgressItem as DoctorsLoadingItem
import doctorsearch.vm.DoctorListItem.FooterItem
import doctorsearch.vm.DoctorListItem.LoadingItem
import doctorsearch.vm.DoctorListItem.SpecializationItem
import doctorsearch.vm.DoctorListItem.EmptyItem as SpecializationsHeader
import emc.EmcSystem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ondoc.platform.config.JsonConfig
import analytics.Analytics

/**
 * The initial state comes from `createState(doctorListMode)`, and `init` starts the first load.
 * `requestLimit` acts both as the page size of every request and as the threshold for the
 * end-of-list flags. `navigation` and `composeNavigation` are two separate navigators. Which one
 * is used depends on the mode and on the event. The `Loggable` delegation supplies the `loggerTag`
 * used in every `Logger2.error` call below.
 */
class DoctorSearchViewModelImpl(
    private val baseUrl: UrlHolder,
    internal val requestLimit: Int,
    private val jsonConfig: JsonConfig,
    private val navigation: NavigationCommands<DoctorListState>,
    private val composeNavigation: NavigationCommands<Destinations>,
    internal val doctorListMode: DoctorSearchFilter,
    internal val fetchSpecializations: FetchSpecializationsUseCase,
    private val fetchDoctors: DoctorTicketsPager,
    private val fetchDoctorChatRoom: DoctorChatRoomFetcher,
    internal val fetchGroupedDoctors: FetchGroupedDoctorsUseCase,
    private val fetchAllBranches: FetchAllBranchesUseCase,
    private val fetchAllEmcBranches: FetchAllEmcBranchesUseCase,
    private val updateDoctorFavoriteStatus: UpdateDoctorFavoriteStatusUseCase,
    private val flowStepInteractor: FlowInteractor,
    private val citySelectionEventsSource: CitySearchEventSource,
    private val clinicSelectionEventsSource: ClinicSelectionEventSource,
) : ClinicSearchViewModel(
    initialState = createState(doctorListMode),
), Loggable by LoggerFactory.create() {

    /**
     * Holds the running specialization load. Only `loadDoctorsWithFilter` assigns it, and
     * `cancelRunningJobs` cancels it together with `fetchDoctorsJob`.
     */
    private var searchDoctorsJob: Job? = null
    /**
     * Holds the running doctor load. It is assigned both by `loadDoctorsPage` (legacy grouped
     * doctors) and by `searchDoctors` (text search). Whichever of the two started last replaces
     * the reference, after `cancelRunningJobs` has cancelled the previous job.
     */
    private var fetchDoctorsJob: Job? = null
    /**
     * Becomes true when a specialization page comes back shorter than `requestLimit`. For example,
     * 7 items with a limit of 20 sets it to true, and 20 items leaves it false.
     * `loadDoctorsWithFilter` resets it to false. While it is false, reaching the bottom of the
     * list asks for another specialization page. Once it is true, the doctor phase may start.
     */
    private var hasMoreItems: Boolean = false
    /**
     * Becomes true when a doctor page, whether legacy or ticket-based, comes back shorter than
     * `requestLimit`. `loadDoctorsWithFilter` resets it to false. While it is false,
     * bottom-of-list paging may request more doctors.
     */
    private var hasMoreDoctors: Boolean = false

    /**
     * Branches of the visited clinic, cached by `OnBranchesLoadedEvent` only while the filter bar
     * is not `Tab.Branches`. It stays null until that event arrives. The City tab needs it to turn
     * a city id into clinic ids, the city picker requires it to be non-null, and the clinic picker
     * receives it as `allBranches`.
     */
    internal var clinics: List<ClinicModel2>? = null

    //modes
    private val isClinicSelectionMode: Boolean = when (doctorListMode) {
        is DoctorSearchFilter.Search -> false
        is DoctorSearchFilter.Booking -> when (doctorListMode) {
            // `Booking.Disabled` is the only mode that makes this true. `isSearchEnabled()`
            // returns it, and the legacy doctors handler passes that value into `ListState.Empty`.
            DoctorSearchFilter.Booking.Disabled -> true
            DoctorSearchFilter.Booking.Enabled -> false
        }
    }

    /**
     * `Search.Clinic.Visited` is the only mode that makes this true, since this `when` covers
     * every mode exhaustively. `hasDoctors()` returns it. That choice routes back navigation
     * through `composeNavigation`, and it suppresses both the specialization header and the doctor
     * fallback search.
     */
    private val isBookingMode: Boolean = when (doctorListMode) {
        is DoctorSearchFilter.Search.Specialization,
        is DoctorSearchFilter.Search.Query,
        is DoctorSearchFilter.Search.Favorite,
        is DoctorSearchFilter.Search.Clinic.Multiple,
        DoctorSearchFilter.Search.Clinic.Current,
        is DoctorSearchFilter.Booking -> false
        is DoctorSearchFilter.Search.Clinic.Visited -> true
    }

    /**
     * The exclusions leave `Search.Clinic.Current` as the only mode for which this is true.
     * `isFilterEnabled()` returns it, and a true value blocks the fallback doctor search and the
     * specialization header, in the same way as `hasDoctors()`.
     */
    private val isSearchMode: Boolean = doctorListMode !is DoctorSearchFilter.Search.Specialization
            && doctorListMode !is DoctorSearchFilter.Search.Query
            && doctorListMode !is DoctorSearchFilter.Search.Favorite
            && doctorListMode !is DoctorSearchFilter.Search.Clinic.Multiple
            && doctorListMode !is DoctorSearchFilter.Booking
            && doctorListMode !is DoctorSearchFilter.Search.Clinic.Visited

    //reducer
    override val reducer: (ClinicSearchState, Event) -> ClinicSearchState = ::reduce

    /**
     * Starts the first load as soon as the ViewModel is built. Which load runs depends only on
     * `doctorListMode`.
     */
    init {
        // Loads the first specialization page: offset 0, empty query, no 300 ms delay. It filters
        // by the filter bar of the state present at construction, which is whatever `createState`
        // produced.
        val changeMode: (DoctorSearchFilter.Search) -> Unit = { mode: DoctorSearchFilter.Search ->
            loadDoctorsWithFilter(
                mode,
                0,
                "",
                state.value.filterByClinicBar,
                isThrottlingRequired = false,
            )
        }
        // Search modes load specializations, `Visited` may first fetch EMC branches, and `Booking`
        // modes load legacy doctors.
        when (doctorListMode) {
            is DoctorSearchFilter.Search.Query,
            is DoctorSearchFilter.Search.Specialization,
            is DoctorSearchFilter.Search.Favorite,
            is DoctorSearchFilter.Search.Clinic.Multiple,
            is DoctorSearchFilter.Search.Clinic.Current -> {
                changeMode(doctorListMode)
            }

            is DoctorSearchFilter.Search.Clinic.Visited -> {
                // Both selection streams are collected in `viewModelScope` for the ViewModel's
                // lifetime. They are started before any load so that picker results are never
                // missed. Only `Visited` subscribes, and the handlers for these events log any
                // other mode as unexpected.
                listenForCitySelections()
                listenForClinicSelections()

                // When search is allowed, EMC branches are fetched first. On success,
                // `OnSelectedBranchesLoadedEvent` sets an `EmcBranches` bar with all branches
                // selected and only then loads specializations. Otherwise specializations load at
                // once with the initial bar.
                if (doctorListMode.isSearchAllowed) {
                    fetchAllEmcBranches(doctorListMode.emc)
                } else {
                    changeMode(doctorListMode)
                }
            }

            is DoctorSearchFilter.Booking -> {
                // Booking modes skip specializations entirely and page legacy grouped doctors,
                // starting at offset 0 with no query and no delay.
                loadDoctorsPage(
                    offset = 0,
                    searchQuery = "",
                    isThrottlingRequired = false,
                )
            }
        }
    }

    //region Reducer
    private fun reduce(state: ClinicSearchState, event: Event): ClinicSearchState =
        when (event) {
            is OnBack -> {
                // `hasDoctors()` is true only in `Visited`, so that mode leaves through
                // `composeNavigation` and every other mode through `navigation`. The state itself
                // is not changed.
                if (hasDoctors()) composeNavigation.navigateBack() else navigation.navigateBack()
                state
            }

            // Paging runs in two phases. Specialization pages are requested until one comes back
            // short. After that, and only under extra conditions, doctors are searched by the
            // query text. Loader and footer rows in the list stop repeated triggers while a
            // request is running or after one has failed.
            OnBottomListReached -> when (val currentListState = state.listState) {
                is ListState.SearchResultsState -> when (doctorListMode) {
                    is DoctorSearchFilter.Search -> {
                        // Phase one: specializations are not yet exhausted. The next offset is the
                        // number of specialization rows already shown. For example, 20
                        // `SpecializationItem` rows plus a header request offset 20.
                        if (!hasMoreItems) {
                            val hasLoadingItems = currentListState.items.any {
                                it is LoadingItem
                            }
                            // A trailing `FooterItem` is appended only by the failure handlers.
                            // Its presence therefore blocks automatic paging until a retry
                            // rebuilds the list.
                            val hasFooter = currentListState.items.lastOrNull() is FooterItem

                            // No request is started while a `LoadingItem` is already shown. The
                            // `LoadingItem` appended here is what marks the request as in flight
                            // until the result event replaces the list.
                            if (!hasLoadingItems && !hasFooter) {
                                loadDoctorsWithFilter(
                                    doctorListMode,
                                    currentListState.items.count { it is SpecializationItem },
                                    searchQuery(state),
                                    state.filterByClinicBar,
                                    isThrottlingRequired = false,
                                )

                                state.copy(
                                    listState = currentListState.copy(
                                        items = currentListState.items + LoadingItem,
                                    ),
                                )
                            } else {
                                state
                            }
                        } else if (!hasMoreDoctors && searchQuery(state).length >= 2 && !hasDoctors() && !isFilterEnabled()) {
                            // Phase two runs when specializations are exhausted, doctors are not,
                            // the query has at least 2 characters, and both `hasDoctors()` and
                            // `isFilterEnabled()` are false. The guard here also counts
                            // `DoctorsLoadingItem`, because that is the loader this phase appends.
                            val hasLoadingItems = currentListState.items.any {
                                it is DoctorsLoadingItem || it is LoadingItem
                            }
                            val hasFooter = currentListState.items.lastOrNull() is FooterItem

                            if (!hasLoadingItems && !hasFooter) {
                                // The doctor offset is the count of doctor rows. With no doctors
                                // yet, a plain `LoadingItem` is appended; otherwise
                                // `DoctorsLoadingItem` is appended after the existing doctors.
                                val loadedDoctorsCount = currentListState.items.count { it is DoctorItem }
                                val query = searchQuery(state)
                                val hasNoSpecializations = currentListState.items.none { it is SpecializationItem }
                                // The last argument, true when no specialization rows are shown,
                                // travels into `OnDoctorsLoadedEvent`, where a true value makes
                                // the reducer drop specialization rows. With no specialization
                                // rows present, that drop removes nothing.
                                searchDoctors(doctorListMode, loadedDoctorsCount, query, hasNoSpecializations)

                                state.copy(
                                    listState = currentListState.copy(
                                        items = currentListState.items +
                                            (if (loadedDoctorsCount == 0) LoadingItem else DoctorsLoadingItem),
                                    ),
                                )
                            } else {
                                state
                            }
                        } else {
                            // Both lists are exhausted, or the conditions for a doctor search are
                            // not met. Nothing is loaded.
                            state
                        }
                    }

                    is DoctorSearchFilter.Booking -> {
                        // Booking paging only concerns legacy doctors. The offset is the count of
                        // `DoctorItem` rows. An existing `DoctorsLoadingItem` means a page is
                        // already in flight, so nothing new starts.
                        if (!hasMoreDoctors) {
                            if (currentListState.items.any { it is DoctorsLoadingItem }) {
                                state
                            } else {
                                loadDoctorsPage(
                                    offset = currentListState.items.count { it is DoctorItem },
                                    searchQuery = searchQuery(state),
                                    isThrottlingRequired = false,
                                )
                                state.copy(
                                    listState = currentListState.copy(
                                        items = currentListState.items + DoctorsLoadingItem,
                                    ),
                                )
                            }
                        } else {
                            // The last doctor page was short, so there is nothing more to request.
                            state
                        }
                    }
                }

                is ListState.Empty,
                ListState.Error,
                ListState.NoSelection,
                ListState.NoAvailableBranches -> state
            }

            // Retry restarts whichever load failed. Before the new request begins, it removes the
            // trailing `FooterItem` that the failure handlers added.
            OnRetryClick -> when (val currentListState = state.listState) {
                ListState.Error -> {
                    // From the error screen, the list goes back to the initial list state of
                    // `createState`, and loading restarts at offset 0 with an empty query. The
                    // search bar and filter bar are carried over unchanged by `copy`.
                    val newState = state.copy(listState = createState(doctorListMode).listState)
                    when (doctorListMode) {
                        is DoctorSearchFilter.Search ->
                            loadDoctorsWithFilter(doctorListMode, 0, "", state.filterByClinicBar, isThrottlingRequired = false)

                        is DoctorSearchFilter.Booking ->
                            loadDoctorsPage(offset = 0, searchQuery = "", isThrottlingRequired = false)
                    }
                    newState
                }

                is ListState.SearchResultsState -> when (doctorListMode) {
                    is DoctorSearchFilter.Search -> {
                        // Only specialization rows survive a specialization retry. The list is
                        // rebuilt as header, specializations and a `LoadingItem`, dropping the
                        // footer and any doctor rows, and the page reloads at offset
                        // `specializations.size`.
                        val specializations = currentListState.items.filterIsInstance<SpecializationItem>()
                        if (!hasMoreItems) {
                            val newState = state.copy(
                                listState = currentListState.copy(
                                    items = listOf<DoctorListItem>(SpecializationsHeader) + specializations + LoadingItem,
                                ),
                            )
                            loadDoctorsWithFilter(
                                doctorListMode,
                                specializations.size,
                                searchQuery(state),
                                state.filterByClinicBar,
                                isThrottlingRequired = false,
                            )
                            newState
                        } else if (!hasMoreDoctors) {
                            // In the doctor phase the specialization section is kept if present.
                            // Doctors get a header and a `DoctorsLoadingItem`, or the whole doctor
                            // section becomes a single `LoadingItem` when no doctors were loaded
                            // yet. The search then resumes at offset `doctors.size`.
                            val doctors = currentListState.items.filterIsInstance<DoctorItem>()
                            val newState = state.copy(
                                listState = currentListState.copy(
                                    items = (if (specializations.isNotEmpty()) {
                                        listOf<DoctorListItem>(SpecializationsHeader) + specializations
                                    } else {
                                        emptyList()
                                    }) + (if (doctors.isNotEmpty()) {
                                        listOf<DoctorListItem>(DoctorsHeader) + doctors + DoctorsLoadingItem
                                    } else {
                                        listOf(LoadingItem)
                                    }),
                                ),
                            )
                            searchDoctors(doctorListMode, doctors.size, searchQuery(state), specializations.isEmpty())
                            newState
                        } else {
                            // With both lists exhausted, no failed request can be waiting for a
                            // retry. The event is passed to `logUnexpectedEvent`, whose result
                            // becomes the new state.
                            logUnexpectedEvent(state, event)
                        }
                    }

                    is DoctorSearchFilter.Booking -> {
                        // A booking retry keeps only doctor rows, adds a `DoctorsLoadingItem` in
                        // place of the footer and reloads from the current doctor count.
                        val doctors = currentListState.items.filterIsInstance<DoctorItem>()
                        loadDoctorsPage(
                            offset = doctors.size,
                            searchQuery = searchQuery(state),
                            isThrottlingRequired = false,
                        )
                        state.copy(
                            listState = currentListState.copy(
                                items = doctors + DoctorsLoadingItem,
                            ),
                        )
                    }
                }

                is ListState.Empty,
                ListState.NoSelection,
                ListState.NoAvailableBranches -> logUnexpectedEvent(state, event)
            }

            is OnSearchQueryChanged -> {
                // Surrounding whitespace is ignored, so " car " and "car" count as the same query
                // and cause no reload.
                val query = event.query.trim()
                if (query != searchQuery(state)) {
                    // Clearing the query cancels any load, resets the whole state to
                    // `createState(doctorListMode)` and reloads page 0 with no query and no delay.
                    if (query.isBlank()) {
                        cancelRunningJobs()
                        when (doctorListMode) {
                            is DoctorSearchFilter.Search ->
                                loadDoctorsWithFilter(doctorListMode, 0, "", state.filterByClinicBar, isThrottlingRequired = false)

                            is DoctorSearchFilter.Booking ->
                                loadDoctorsPage(offset = 0, searchQuery = "", isThrottlingRequired = false)
                        }
                        createState(doctorListMode)
                    } else if (!query.isBlank() && query.length < 2) {
                        cancelRunningJobs()
                        state.copy(
                            searchBarState = SearchBarState.Active(query, SearchBarState.Status.Idle),
                        )
                    } else {
                        // Two or more characters start a throttled load, where the job waits 300
                        // ms before requesting. Each load cancels the previous jobs first, so
                        // typing "car" and then "card" within 300 ms cancels the first job during
                        // its delay and only "card" is sent.
                        when (doctorListMode) {
                            is DoctorSearchFilter.Search ->
                                loadDoctorsWithFilter(doctorListMode, 0, query, state.filterByClinicBar, isThrottlingRequired = true)

                            is DoctorSearchFilter.Booking ->
                                loadDoctorsPage(offset = 0, searchQuery = query, isThrottlingRequired = true)
                        }
                        val searchBar = SearchBarState.Active(query, SearchBarState.Status.Loading)
                        // Existing result rows stay visible while the new query loads. Any other
                        // list state, such as error or empty, is replaced by the initial list
                        // state.
                        val listState = when (val currentListState = state.listState) {
                            is ListState.SearchResultsState -> currentListState
                            ListState.Error,
                            is ListState.Empty,
                            ListState.NoSelection,
                            ListState.NoAvailableBranches -> createState(doctorListMode).listState
                        }
                        state.copy(searchBarState = searchBar, listState = listState)
                    }
                } else {
                    state
                }
            }

            // This only re-dispatches an empty query. The reset itself happens when
            // `OnSearchQueryChanged("")` reaches the blank-query branch.
            OnClearSearch -> {
                dispatch(OnSearchQueryChanged(""))
                state
            }

            is OnFavoriteClick -> when (val currentListState = state.listState) {
                is ListState.SearchResultsState -> {
                    // The favorite flag is flipped in the list right away. `updateFavoriteStatus`
                    // receives the original item, sends `!isMy` to the server and, on failure,
                    // dispatches that original item so the handler below can restore it.
                    val newState = state.copy(
                        listState = currentListState.copy(
                            items = currentListState.items.replaceItem(
                                event.doctor.copy(isMy = !event.doctor.isMy),
                            ),
                        ),
                    )
                    updateFavoriteStatus(event.doctor)
                    newState
                }

                ListState.Error,
                is ListState.Empty,
                ListState.NoSelection,
                ListState.NoAvailableBranches -> logUnexpectedEvent(state, event)
            }

            is OnDoctorClick -> {
                // What a doctor click does depends on the mode. Search modes open the doctor's
                // details, `Booking.Disabled` hands back the legacy model, and `Booking.Enabled`
                // opens the doctor's chat room.
                val newState = when (doctorListMode) {
                    is DoctorSearchFilter.Search -> {
                        navigation.navigate(
                            DoctorListState.ResultDetails(
                                DoctorListArgs.SpecificDoctor(event.doctor.fullName, event.doctor.doctorId),
                            ),
                            sharedElement = event.sharedElement,
                        )
                        state
                    }

                    is DoctorSearchFilter.Booking.Disabled -> {
                        // Only rows built by `OnLegacyDoctorsLoadedEvent` carry a legacy model;
                        // `OnDoctorsLoadedEvent` passes null. If the model is missing,
                        // `checkNotNull` throws `IllegalStateException` with this message.
                        val legacyModel = checkNotNull(event.doctor.legacyDoctorModel) {
                            "Picking doctor functionality uses old-fashioned flow and requires legacy model until we refactor it. Failing fast for now."
                        }
                        sendCommand(Command.TorvoVo(legacyModel))
                        state
                    }

                    is DoctorSearchFilter.Booking.Enabled -> {
                        // The loading flag stays set until `OnChatRoomLoadedEvent` or
                        // `OnFailedToFetchDoctorChatRoomEvent` clears it.
                        val loadingState = state.copy(isLoading = true)
                        fetchDoctorChat(event.doctor.doctorId)
                        loadingState
                    }
                }
                // The click is logged with the current query text in every mode, after navigation
                // or command dispatch.
                Analytics.logEvent("Search result click", mapOf("search text" to searchQuery(state)))
                newState
            }

            is OnSpecializationClick -> when (doctorListMode) {
                is DoctorSearchFilter.Search.Specialization,
                is DoctorSearchFilter.Search.Query,
                is DoctorSearchFilter.Search.Favorite,
                is DoctorSearchFilter.Search.Clinic.Multiple,
                is DoctorSearchFilter.Booking -> {
                    // These modes open a results screen listing doctors for the clicked
                    // specialization, keyed by its name and alias.
                    navigation.navigate(
                        DoctorListState.ResultDetails(
                            DoctorListArgs.DoctorsBySpecialization(event.specialization.name, event.specialization.alias),
                        ),
                        sharedElement = event.sharedElement,
                    )
                    Analytics.logEvent("Search result click", mapOf("search text" to searchQuery(state)))
                    state
                }

                is DoctorSearchFilter.Search.Clinic.Visited -> {
                    // In `Visited` mode the specialization feeds the booking flow.
                    // `fetchNextScreen` asks `flowStepInteractor` for the next step, and the
                    // loading flag stays set until the step-acquired or step-failed event clears
                    // it.
                    val goToNextScreen: (SpecializationClinicsFilter) -> ClinicSearchState = { clinicsFilter ->
                        fetchNextScreen(
                            doctorListMode.flowState,
                            event.specialization.name,
                            event.specialization.alias,
                            clinicsFilter,
                        )
                        state.copy(isLoading = true)
                    }
                    // The clinic filter sent to the flow mirrors the filter bar. For example,
                    // `Tab.City(5, …)` sends `AllInSelectedCity([5])`. `Tab.CurrentClinic` uses
                    // the mode's `clinicId`. For EMC, only branches whose pair flag is true become
                    // `BranchTag`s, and clinic ids are left null.
                    when (val filterBar = state.filterByClinicBar) {
                        is Tab.City ->
                            goToNextScreen(SpecializationClinicsFilter.AllInSelectedCity(listOf(filterBar.cityId)))

                        is Tab.CurrentClinic ->
                            goToNextScreen(SpecializationClinicsFilter.ClinicsList(listOf(doctorListMode.clinicId)))

                        is Tab.Clinics ->
                            goToNextScreen(SpecializationClinicsFilter.ClinicsList(filterBar.clinicIds))

                        is Tab.Branches ->
                            goToNextScreen(SpecializationClinicsFilter.ClinicsList(filterBar.branches.map { it.id }))

                        is Visible.EmcBranches ->
                            goToNextScreen(
                                SpecializationClinicsFilter.ClinicsListEmc(
                                    clinicIds = null,
                                    branchTags = filterBar.branches.filter { it.second }.map { BranchTag(it.first.name, it.first.title) },
                                ),
                            )

                        // A hidden or still-loading bar has no filter to offer, so the event is
                        // logged as unexpected.
                        FilterBarState.Hidden,
                        is FilterBarState.Loading -> logUnexpectedEvent(state, event)
                    }
                }

                // The current-clinic mode returns the chosen specialization to its caller through
                // a command instead of navigating.
                DoctorSearchFilter.Search.Clinic.Current -> {
                    sendCommand(Command.SelectSpecialization(event.specialization))
                    state
                }
            }

            // Only `Visited` reacts to a filter bar click. When search is allowed, it opens the
            // EMC branch picker. When search is not allowed, it shows the `SearchUnavailable`
            // dialog.
            OnFilterBarClick -> when (doctorListMode) {
                is DoctorSearchFilter.Search.Clinic.Visited -> {
                    if (doctorListMode.isSearchAllowed) {
                        when (val filterBar = state.filterByClinicBar) {
                            is Visible.EmcBranches -> {
                                // Each branch keeps its current selection flag, so the picker
                                // opens with the present selection ticked.
                                val branches = filterBar.branches.map {
                                    Destinations.ZalmeTec.Selection.SelectableBranch(it.first, it.second)
                                }
                                // The picker needs a city. `requireNotNull` throws
                                // `IllegalArgumentException` if the mode has no location or city
                                // id.
                                val cityId = requireNotNull(doctorListMode.location?.city?.id)
                                composeNavigation.navigate(
                                    Destinations.ZalmeTec(
                                        doctorListMode.clinicId,
                                        doctorListMode.emc,
                                        Destinations.ZalmeTec.Selection.EmcBranches(
                                            branches,
                                            cityId,
                                            doctorListMode.clinicId,
                                            doctorListMode.clinicAlias,
                                            doctorListMode.clinicName,
                                        ),
                                    ),
                                )
                            }

                            FilterBarState.Hidden,
                            is FilterBarState.Loading,
                            is Tab -> logUnexpectedEvent(state, event)
                        }
                    } else {
                        // The dialog is the whole response when search is not allowed. The state
                        // returned below is the same either way.
                        updateDialog(DialogState.Visible(Dialog.SearchUnavailable))
                    }
                    state
                }

                is DoctorSearchFilter.Search.Specialization,
                is DoctorSearchFilter.Search.Query,
                is DoctorSearchFilter.Search.Favorite,
                is DoctorSearchFilter.Search.Clinic.Multiple,
                DoctorSearchFilter.Booking.Disabled,
                DoctorSearchFilter.Booking.Enabled,
                DoctorSearchFilter.Search.Clinic.Current -> logUnexpectedEvent(state, event)
            }

            // A filter value click opens the picker that matches the active tab. Only `Visited`
            // mode with a `Tab` bar handles it.
            OnFilterValueClick -> when (doctorListMode) {
                is DoctorSearchFilter.Search.Clinic.Visited -> when (val filterBar = state.filterByClinicBar) {
                    is Tab -> when (filterBar) {
                        is Tab.City -> {
                            // The city list is built from the cached clinics' cities, with
                            // duplicates removed. `clinics` must already be loaded, otherwise
                            // `requireNotNull` throws.
                            val loadedClinics = requireNotNull(clinics)
                            composeNavigation.navigate(
                                Destinations.CitySelection(
                                    filterBar.cityId,
                                    loadedClinics.mapNotNull { it.location?.city }.distinct(),
                                ),
                            )
                            state
                        }

                        is Tab.Clinics -> {
                            // The clinic picker opens with the current selection. Its
                            // `allBranches` is set to the cached clinics, which may still be null
                            // here.
                            composeNavigation.navigate(
                                Destinations.ZalmeTec(
                                    doctorListMode.clinicId,
                                    doctorListMode.emc,
                                    Destinations.ZalmeTec.Selection.Clinics(filterBar.clinicIds.toSet()).apply {
                                        allBranches = clinics
                                    },
                                ),
                            )
                            state
                        }

                        is Tab.Branches -> {
                            // Visited branches are picked in a dialog rather than on a separate
                            // screen.
                            updateDialog(DialogState.Visible(Dialog.BranchPicker(filterBar.branches)))
                            state
                        }

                        is Tab.CurrentClinic -> logUnexpectedEvent(state, event)
                    }

                    is Visible.EmcBranches,
                    is FilterBarState.Loading,
                    FilterBarState.Hidden -> logUnexpectedEvent(state, event)
                }

                is DoctorSearchFilter.Search.Specialization,
                is DoctorSearchFilter.Search.Query,
                is DoctorSearchFilter.Search.Favorite,
                is DoctorSearchFilter.Search.Clinic.Multiple,
                is DoctorSearchFilter.Booking,
                DoctorSearchFilter.Search.Clinic.Current -> logUnexpectedEvent(state, event)
            }

            is OnFilterTabSelected -> {
                // Selecting a tab in `Visited` mode swaps the filter bar, shows 20 placeholder
                // rows and reloads. Reselecting the tab that is already active leaves the state
                // unchanged. Every outcome ends by hiding any open dialog.
                val newState = when (doctorListMode) {
                    is DoctorSearchFilter.Search.Clinic.Visited -> when (event) {
                        OnFilterTabSelected.AllInSelectedCity -> if (state.filterByClinicBar !is Tab.City) {
                            // A search bar disabled by the multiple-clinics tab is re-enabled. Its
                            // text becomes an idle active query, or the bar becomes `Empty` if the
                            // text is blank. Enabled bars are kept as they are.
                            val searchBar = when (val bar = state.searchBarState) {
                                is SearchBarState.Disabled ->
                                    if (bar.text.isBlank()) SearchBarState.Empty
                                    else SearchBarState.Active(bar.text, SearchBarState.Status.Idle)

                                SearchBarState.Empty,
                                is SearchBarState.Active -> bar
                            }
                            // Placeholder rows shown while the first page is loading
                            val loadingListState = ListState.SearchResultsState(
                                buildList<DoctorListItem> { repeat(20) { add(LoadingItem) } },
                            )
                            // The City tab needs the mode's city id, and `requireNotNull` throws
                            // if it is missing. The city name falls back to an empty string.
                            val cityId = requireNotNull(doctorListMode.location?.city?.id)
                            val cityName = doctorListMode.location?.city?.name ?: ""
                            val updatedState = state.copy(
                                searchBarState = searchBar,
                                listState = loadingListState,
                                filterByClinicBar = Tab.City(cityId, cityName),
                            )
                            // Turning a city into clinic ids needs the clinic cache. Without it,
                            // branches are fetched first. The filter bar is then `Tab.City`, so
                            // `OnBranchesLoadedEvent` fills `clinics` and starts the load itself.
                            if (clinics != null) {
                                loadDoctorsWithFilter(
                                    doctorListMode,
                                    0,
                                    searchQuery(updatedState),
                                    updatedState.filterByClinicBar,
                                    isThrottlingRequired = false,
                                )
                            } else {
                                fetchAllBranches(doctorListMode.clinicId)
                            }
                            updatedState
                        } else {
                            state
                        }

                        // The current clinic needs no cache, because `loadDoctorsWithFilter` takes
                        // the clinic id straight from the mode. The load therefore starts at once.
                        OnFilterTabSelected.CurrentClinic -> if (state.filterByClinicBar !is Tab.CurrentClinic) {
                            val searchBar = when (val bar = state.searchBarState) {
                                is SearchBarState.Disabled ->
                                    if (bar.text.isBlank()) SearchBarState.Empty
                                    else SearchBarState.Active(bar.text, SearchBarState.Status.Idle)

                                SearchBarState.Empty,
                                is SearchBarState.Active -> bar
                            }
                            // The bar shows the clinic name and address. The address is empty when
                            // the mode has no location.
                            val currentZalmeTec = Tab.CurrentClinic(
                                doctorListMode.clinicName,
                                doctorListMode.location?.address ?: "",
                            )
                            val loadingListState = ListState.SearchResultsState(
                                buildList<DoctorListItem> { repeat(20) { add(LoadingItem) } },
                            )
                            val updatedState = state.copy(
                                searchBarState = searchBar,
                                listState = loadingListState,
                                filterByClinicBar = currentZalmeTec,
                            )
                            loadDoctorsWithFilter(
                                doctorListMode,
                                0,
                                searchQuery(updatedState),
                                updatedState.filterByClinicBar,
                                isThrottlingRequired = false,
                            )
                            updatedState
                        } else {
                            state
                        }

                        // Multiple clinics starts with nothing selected. Loads are cancelled, the
                        // picker opens with an empty selection, and the list shows `NoSelection`
                        // until `OnClinicSelectionEvent` arrives.
                        OnFilterTabSelected.MultipleClinics -> if (state.filterByClinicBar !is Tab.Clinics) {
                            cancelRunningJobs()
                            composeNavigation.navigate(
                                Destinations.ZalmeTec(
                                    doctorListMode.clinicId,
                                    doctorListMode.emc,
                                    Destinations.ZalmeTec.Selection.Clinics(emptySet()).apply {
                                        allBranches = clinics
                                    },
                                ),
                            )
                            // The typed text is kept inside `Disabled`, so it can be restored when
                            // a later tab or selection enables the bar again.
                            val searchText = when (val bar = state.searchBarState) {
                                is SearchBarState.Active -> bar.query
                                SearchBarState.Empty,
                                is SearchBarState.Disabled -> ""
                            }
                            state.copy(
                                searchBarState = SearchBarState.Disabled(searchText),
                                listState = ListState.NoSelection,
                                filterByClinicBar = Tab.Clinics(emptyList()),
                            )
                        } else {
                            state
                        }

                        // The visited-branches tab lists only cached clinics that allow
                        // appointments, and loads with them right away. Without a cache, the bar
                        // shows `Loading.Branches`, and `OnBranchesLoadedEvent` finishes the job.
                        OnFilterTabSelected.VisitedByMe -> if (state.filterByClinicBar !is Tab.Branches) {
                            val searchBar = when (val bar = state.searchBarState) {
                                is SearchBarState.Disabled ->
                                    if (bar.text.isBlank()) SearchBarState.Empty
                                    else SearchBarState.Active(bar.text, SearchBarState.Status.Idle)

                                SearchBarState.Empty,
                                is SearchBarState.Active -> bar
                            }
                            val loadingListState = ListState.SearchResultsState(
                                buildList<DoctorListItem> { repeat(20) { add(LoadingItem) } },
                            )
                            val loadedClinics = clinics
                            val filterBar: FilterBarState = if (loadedClinics != null) {
                                val branchesFilter = Tab.Branches(
                                    loadedClinics
                                        .filter { it.isAllowAppointment }
                                        .map { toBranchItem(it, baseUrl) },
                                )
                                loadDoctorsWithFilter(
                                    doctorListMode,
                                    0,
                                    searchQuery(state),
                                    branchesFilter,
                                    isThrottlingRequired = false,
                                )
                                branchesFilter
                            } else {
                                // The returned bar is `Loading.Branches`. That value is what tells
                                // `OnBranchesLoadedEvent` to build a `Tab.Branches` and to check
                                // whether any branch is available.
                                fetchAllBranches(doctorListMode.clinicId)
                                FilterBarState.Loading.Branches
                            }
                            state.copy(
                                searchBarState = searchBar,
                                listState = loadingListState,
                                filterByClinicBar = filterBar,
                            )
                        } else {
                            state
                        }
                    }

                    is DoctorSearchFilter.Search.Specialization,
                    is DoctorSearchFilter.Search.Query,
                    is DoctorSearchFilter.Search.Favorite,
                    is DoctorSearchFilter.Search.Clinic.Multiple,
                    is DoctorSearchFilter.Booking,
                    DoctorSearchFilter.Search.Clinic.Current -> logUnexpectedEvent(state, event)
                }
                // This also closes the branch picker dialog opened from the Branches tab, whatever
                // the tab event did.
                updateDialog(DialogState.Hidden())
                newState
            }

            is Event.OnSpecializationsLoadedEvent -> {
                // Each loaded specialization becomes a row carrying its id, name, alias, dental
                // flag and image path.
                var items: List<DoctorListItem> = event.specializations.map { specialization ->
                    SpecializationItem(
                        specialization.id,
                        specialization.name,
                        specialization.alias,
                        specialization.isDental,
                        specialization.imagePath,
                    )
                }
                // A short page marks the end of specializations. For example, a limit of 20 with 7
                // items sets `hasMoreItems` to true, which lets the doctor phase start.
                hasMoreItems = items.size < requestLimit
                // A doctor search is chained only when specializations are exhausted, neither
                // `hasDoctors()` nor `isFilterEnabled()` is true, and `isSearchInProgress(state)`
                // holds for the current state.
                val shouldSearchDoctors = if (!hasDoctors() && !isFilterEnabled() && hasMoreItems) {
                    isSearchInProgress(state)
                } else {
                    false
                }
                // Unless a search is in progress, the earlier specialization rows are kept in
                // front of the new page, so pages accumulate. During a search, the new page
                // replaces the old rows.
                if (!isSearchInProgress(state)) {
                    when (val currentListState = state.listState) {
                        is ListState.SearchResultsState ->
                            items = currentListState.items.filterIsInstance<SpecializationItem>() + items

                        ListState.Error,
                        is ListState.Empty,
                        ListState.NoSelection,
                        ListState.NoAvailableBranches -> Unit
                    }
                }
                // The doctor search starts at offset 0. Whether any specializations exist is
                // forwarded, and that flag later decides whether the specialization rows are
                // dropped.
                if (shouldSearchDoctors) {
                    searchDoctors(event.mode, 0, searchQuery(state), items.isEmpty())
                }
                // An active bar shows loading only while the chained doctor search runs; otherwise
                // it returns to idle. A disabled bar should not receive results here, so it is
                // passed to `logUnexpectedEvent`.
                val searchBar = when (val bar = state.searchBarState) {
                    SearchBarState.Empty -> bar
                    is SearchBarState.Active -> bar.copy(
                        status = if (shouldSearchDoctors) SearchBarState.Status.Loading else SearchBarState.Status.Idle,
                    )

                    is SearchBarState.Disabled -> logUnexpectedEvent(bar, event)
                }
                // With no specializations, the current list is kept while doctors are still being
                // searched. Otherwise the list becomes `Empty(false)`.
                val listState = if (items.isEmpty()) {
                    if (shouldSearchDoctors) state.listState else ListState.Empty(false)
                } else {
                    // The specialization header appears only when `hasDoctors()` and
                    // `isFilterEnabled()` are false. A trailing `LoadingItem` marks the chained
                    // doctor search.
                    ListState.SearchResultsState(
                        (if (!hasDoctors() && !isFilterEnabled()) listOf<DoctorListItem>(SpecializationsHeader) else emptyList()) +
                            items +
                            (if (shouldSearchDoctors) listOf<DoctorListItem>(LoadingItem) else emptyList()),
                    )
                }
                state.copy(searchBarState = searchBar, listState = listState)
            }

            is Event.OnFailedToLoadSpecializationsEvent -> when (val currentListState = state.listState) {
                is ListState.SearchResultsState -> {
                    // On failure the error is shown and the bar's search status is reset. Loaded
                    // specializations stay visible, followed by a footer that blocks paging until
                    // a retry. With nothing loaded, the list switches to `Error`.
                    sendCommand(Command.ShowError(event.message))
                    val searchBar = resetSearchStatus(state.searchBarState)
                    val specializations = currentListState.items.filterIsInstance<SpecializationItem>()
                    state.copy(
                        searchBarState = searchBar,
                        listState = if (specializations.isEmpty()) {
                            ListState.Error
                        } else {
                            currentListState.copy(
                                items = listOf<DoctorListItem>(SpecializationsHeader) + specializations + FooterItem,
                            )
                        },
                    )
                }

                is ListState.Empty,
                ListState.Error,
                ListState.NoSelection,
                ListState.NoAvailableBranches -> logUnexpectedEvent(state, event)
            }

            is Event.OnDoctorsLoadedEvent -> when (val currentListState = state.listState) {
                is ListState.SearchResultsState -> {
                    // Ticket results become doctor rows, with specialization names joined, the
                    // photo URL resolved against `baseUrl`, and clinic rows built from
                    // `patientInfo`. No legacy model is attached, so these rows cannot be picked
                    // in `Booking.Disabled`.
                    val doctors = event.result.map { result ->
                        val doctor = result.doctor
                        DoctorItem(
                            doctor.id,
                            doctor.fullName(),
                            doctor.specializations.joinToString { it.name },
                            result.doctor.photo.originalUrl(baseUrl.url),
                            result.isMy,
                            result.doctor.sex,
                            result.doctor.experience,
                            toClinicItems(result.doctor.patientInfo),
                            null,
                        )
                    }
                    // A page shorter than `requestLimit` ends doctor paging.
                    hasMoreDoctors = doctors.size < requestLimit
                    val searchBar = resetSearchStatus(state.searchBarState)
                    // When the result event's flag is true, the specialization rows are dropped
                    // and the list shows doctors only.
                    val specializations = if (event.isThrottlingRequired) {
                        emptyList()
                    } else {
                        currentListState.items.filterIsInstance<SpecializationItem>()
                    }
                    // Earlier doctor rows are kept and the new page is appended after them. Loader
                    // and footer rows drop out, because only specialization and doctor rows are
                    // rebuilt.
                    val allDoctors = currentListState.items.filterIsInstance<DoctorItem>() + doctors
                    // Only when both sections are empty does the list become `Empty(false)`. For
                    // example, no specialization rows, no previous doctors and 0 results gives
                    // `Empty(false)`, while 0 results with 3 specializations still shows those 3
                    // under their header.
                    val listState = if (specializations.isEmpty() && allDoctors.isEmpty()) {
                        ListState.Empty(false)
                    } else {
                        ListState.SearchResultsState(
                            (if (specializations.isNotEmpty()) {
                                listOf<DoctorListItem>(SpecializationsHeader) + specializations
                            } else {
                                emptyList()
                            }) + (if (allDoctors.isNotEmpty()) {
                                listOf<DoctorListItem>(DoctorsHeader) + allDoctors
                            } else {
                                emptyList()
                            }),
                        )
                    }
                    state.copy(searchBarState = searchBar, listState = listState)
                }

                is ListState.Empty,
                ListState.Error,
                ListState.NoSelection,
                ListState.NoAvailableBranches -> logUnexpectedEvent(state, event)
            }

            is Event.OnFailedToLoadDoctorsEvent -> when (val currentListState = state.listState) {
                is ListState.SearchResultsState -> {
                    // Rows already loaded stay visible and end with a footer, which also stops
                    // automatic paging. Without any doctors, the footer alone replaces the loader.
                    sendCommand(Command.ShowError(event.message))
                    val searchBar = resetSearchStatus(state.searchBarState)
                    val specializations = currentListState.items.filterIsInstance<SpecializationItem>()
                    val doctors = currentListState.items.filterIsInstance<DoctorItem>()
                    state.copy(
                        searchBarState = searchBar,
                        listState = currentListState.copy(
                            items = (if (specializations.isNotEmpty()) {
                                listOf<DoctorListItem>(SpecializationsHeader) + specializations
                            } else {
                                emptyList()
                            }) + (if (doctors.isNotEmpty()) {
                                listOf<DoctorListItem>(DoctorsHeader) + doctors + FooterItem
                            } else {
                                listOf(FooterItem)
                            }),
                        ),
                    )
                }

                is ListState.Empty,
                ListState.Error,
                ListState.NoSelection,
                ListState.NoAvailableBranches -> logUnexpectedEvent(state, event)
            }

            is Event.OnFailedToUpdateFavoriteStateEvent -> when (val currentListState = state.listState) {
                is ListState.SearchResultsState -> {
                    // The unchanged original item is put back in place of the optimistic copy,
                    // which restores its previous favorite flag, and then the error is shown.
                    val newState = state.copy(
                        listState = currentListState.copy(
                            items = currentListState.items.replaceItem(event.doctor),
                        ),
                    )
                    sendCommand(Command.ShowError(event.message))
                    newState
                }

                // In any other list state there is no row to restore, so the state is returned as
                // it is.
                ListState.Error,
                is ListState.Empty,
                ListState.NoSelection,
                ListState.NoAvailableBranches -> state
            }

            is Event.OnLegacyDoctorsLoadedEvent -> {
                // Legacy doctors carry their full model in the last field. `Booking.Disabled`
                // clicks need that model.
                var doctors: List<DoctorListItem> = event.doctors.map { doctor ->
                    DoctorItem(
                        doctor.id,
                        doctor.name,
                        doctor.specializations.joinToString { it.name },
                        doctor.photo.originalUrl(baseUrl.url),
                        doctor.isFavorite,
                        doctor.sex,
                        doctor.experience,
                        emptyList(),
                        doctor,
                    )
                }
                // A page shorter than `requestLimit` ends legacy paging.
                hasMoreDoctors = doctors.size < requestLimit
                // Unless a search is in progress, the earlier doctor rows are kept and the new
                // page is appended. During a search, the new page replaces them.
                if (!isSearchInProgress(state)) {
                    when (val currentListState = state.listState) {
                        is ListState.SearchResultsState ->
                            doctors = currentListState.items.filterIsInstance<DoctorItem>() + doctors

                        is ListState.Empty,
                        ListState.Error -> Unit

                        // These list states should not occur in booking mode. `logUnexpectedEvent`
                        // receives the doctors list and returns the value used from here on.
                        ListState.NoSelection,
                        ListState.NoAvailableBranches -> doctors = logUnexpectedEvent(doctors, event)
                    }
                }
                val searchBar = resetSearchStatus(state.searchBarState)
                // An empty result shows `Empty` with `isSearchEnabled()`, which is true only in
                // `Booking.Disabled`.
                val listState = if (doctors.isEmpty()) {
                    ListState.Empty(isSearchEnabled())
                } else {
                    ListState.SearchResultsState(doctors)
                }
                state.copy(searchBarState = searchBar, listState = listState)
            }

            is Event.OnFailedToLoadLegacyDoctorsEvent -> {
                // On failure the error is shown. Loaded doctors stay visible with a footer that
                // blocks further paging. Without any doctors, or from a non-result list state, the
                // list becomes `Error`.
                sendCommand(Command.ShowError(event.message))
                val listState = when (val currentListState = state.listState) {
                    is ListState.SearchResultsState -> {
                        val doctors = currentListState.items.filterIsInstance<DoctorItem>()
                        if (doctors.isEmpty()) {
                            ListState.Error
                        } else {
                            currentListState.copy(items = doctors + FooterItem)
                        }
                    }

                    is ListState.Empty,
                    ListState.Error,
                    ListState.NoSelection,
                    ListState.NoAvailableBranches -> ListState.Error
                }
                state.copy(listState = listState)
            }

            is Event.OnChatRoomLoadedEvent -> {
                // The chat room loaded, so the loading flag set by the doctor click is cleared and
                // the UI is told to open the room.
                val newState = state.copy(isLoading = false)
                sendCommand(Command.OpenChatRoom(event.chatRoom))
                newState
            }

            is Event.OnFailedToFetchDoctorChatRoomEvent -> {
                // The chat room fetch failed, so the same loading flag is cleared and the error
                // message is shown.
                val newState = state.copy(isLoading = false)
                sendCommand(Command.ShowError(event.message))
                newState
            }

            is Event.OnNextBookingStepAcquiredEvent -> {
                // The booking flow returned its next step. The loading flag set by the
                // specialization click is cleared and the step is turned into a destination.
                val newState = state.copy(isLoading = false)
                composeNavigation.navigate(toDestination(event.step))
                newState
            }

            is Event.OnFailedToAcquireNextBookingStepEvent -> {
                // The booking flow step failed, so the loading flag is cleared and the error
                // message is shown.
                val newState = state.copy(isLoading = false)
                sendCommand(Command.ShowError(event.message))
                newState
            }

            is Event.OnBranchesLoadedEvent -> {
                // Branch availability is checked only when the branches were requested for the
                // visited-branches tab. If none allow appointments, the list becomes
                // `NoAvailableBranches`.
                val listState = if (state.filterByClinicBar is FilterBarState.Loading.Branches) {
                    if (event.branches.any { it.isAllowAppointment }) {
                        state.listState
                    } else {
                        ListState.NoAvailableBranches
                    }
                } else {
                    state.listState
                }
                // For that tab, the loading bar becomes a `Tab.Branches` of the
                // appointment-enabled branches. When the request came from the City tab, the bar
                // is left unchanged.
                val filterBar: FilterBarState = if (state.filterByClinicBar is FilterBarState.Loading.Branches) {
                    Tab.Branches(
                        event.branches
                            .filter { it.isAllowAppointment }
                            .map { toBranchItem(it, baseUrl) },
                    )
                } else {
                    state.filterByClinicBar
                }
                val newState = state.copy(isLoading = false, listState = listState, filterByClinicBar = filterBar)
                // Nothing more is loaded when no branch is available.
                if (newState.listState != ListState.NoAvailableBranches) {
                    // The cache is filled only when the bar is not `Tab.Branches`, which in
                    // practice means the City flow. After a visited-branches load, `clinics` stays
                    // as it was.
                    if (newState.filterByClinicBar !is Tab.Branches) {
                        clinics = event.branches
                    }
                    // Doctors load with the updated filter bar and the current query, starting at
                    // offset 0. Booking modes never request branches, so they log the event as
                    // unexpected.
                    when (doctorListMode) {
                        is DoctorSearchFilter.Search -> loadDoctorsWithFilter(
                            doctorListMode,
                            0,
                            searchQuery(newState),
                            newState.filterByClinicBar,
                            isThrottlingRequired = false,
                        )

                        is DoctorSearchFilter.Booking -> logUnexpectedEvent(state, event)
                    }
                }
                newState
            }

            is Event.OnFailedToLoadAllBranchesEvent -> {
                // Branch loading failed, so the error is shown and the loading flag is cleared.
                // The filter bar and list are not changed.
                val newState = state.copy(isLoading = false)
                sendCommand(Command.ShowError(event.message))
                newState
            }

            is Event.OnSelectedBranchesLoadedEvent -> when (doctorListMode) {
                is DoctorSearchFilter.Search -> {
                    // EMC branches arrive all selected, each paired with `true`. The
                    // specialization load then filters by all of their names.
                    val newState = state.copy(
                        filterByClinicBar = Visible.EmcBranches(event.branches.map { it to true }),
                    )
                    loadDoctorsWithFilter(
                        doctorListMode,
                        0,
                        searchQuery(newState),
                        newState.filterByClinicBar,
                        isThrottlingRequired = false,
                    )
                    newState
                }

                is DoctorSearchFilter.Booking -> logUnexpectedEvent(state, event)
            }

            is Event.OnFailedToLoadAllEmcBranchesEvent -> {
                // Without EMC branches the filter bar is hidden entirely, and the error is shown.
                val newState = state.copy(filterByClinicBar = FilterBarState.Hidden)
                sendCommand(Command.ShowError(event.message))
                newState
            }

            is Event.OnCitySelectionEvent -> when (doctorListMode) {
                is DoctorSearchFilter.Search -> {
                    // The city picker reports either a chosen city or a skip.
                    val newState = when (val selection = event.selection) {
                        is CitySelection.OnCitySelected -> when (val filterBar = state.filterByClinicBar) {
                            is Tab.City -> {
                                val updatedFilterBar = filterBar.copy(
                                    cityId = selection.city.id,
                                    cityName = selection.city.name,
                                )
                                // The list reloads only when the chosen city actually differs from
                                // the current one. Choosing the same city leaves the state
                                // unchanged.
                                if (filterBar != updatedFilterBar) {
                                    val updatedState = state.copy(
                                        listState = ListState.SearchResultsState(
                                            buildList<DoctorListItem> { repeat(20) { add(LoadingItem) } },
                                        ),
                                        filterByClinicBar = updatedFilterBar,
                                    )
                                    loadDoctorsWithFilter(
                                        doctorListMode,
                                        0,
                                        searchQuery(updatedState),
                                        updatedState.filterByClinicBar,
                                        isThrottlingRequired = false,
                                    )
                                    updatedState
                                } else {
                                    state
                                }
                            }

                            is Visible.EmcBranches,
                            is Tab.CurrentClinic,
                            is Tab.Clinics,
                            is Tab.Branches,
                            is FilterBarState.Loading,
                            FilterBarState.Hidden -> logUnexpectedEvent(state, event)
                        }

                        CitySelection.OnSkipped -> state
                    }
                    // The picker screen is closed for every selection outcome in Search modes,
                    // including a skip and an unexpected bar.
                    composeNavigation.navigateBack()
                    newState
                }

                is DoctorSearchFilter.Booking -> logUnexpectedEvent(state, event)
            }

            is Event.OnClinicSelectionEvent -> when (doctorListMode) {
                is DoctorSearchFilter.Search -> when (val filterBar = state.filterByClinicBar) {
                    is Tab.Clinics -> when (val selection = event.selection) {
                        is ClinicSelection.Clinics -> {
                            // Clinic picker results apply only while the multiple-clinics tab is
                            // active. An unchanged selection leaves the state as it is.
                            val updatedFilterBar = filterBar.copy(clinicIds = selection.clinicIds)
                            if (filterBar != updatedFilterBar) {
                                // A non-empty selection re-enables the search bar. A previously
                                // active query is cleared to `Empty` here, while disabled text is
                                // restored. An empty selection disables the bar but keeps its
                                // text.
                                val hasSelection = selection.clinicIds.isNotEmpty()
                                val searchBar = if (hasSelection) {
                                    when (val bar = state.searchBarState) {
                                        is SearchBarState.Disabled ->
                                            if (bar.text.isBlank()) SearchBarState.Empty
                                            else SearchBarState.Active(bar.text, SearchBarState.Status.Idle)

                                        SearchBarState.Empty,
                                        is SearchBarState.Active -> SearchBarState.Empty
                                    }
                                } else {
                                    when (val bar = state.searchBarState) {
                                        is SearchBarState.Disabled -> bar
                                        SearchBarState.Empty -> SearchBarState.Disabled("")
                                        is SearchBarState.Active -> SearchBarState.Disabled(bar.query)
                                    }
                                }
                                // Placeholder rows are shown only when there is something to load.
                                // An empty selection shows `NoSelection` and starts no request.
                                val listState = if (hasSelection) {
                                    ListState.SearchResultsState(
                                        buildList<DoctorListItem> { repeat(20) { add(LoadingItem) } },
                                    )
                                } else {
                                    ListState.NoSelection
                                }
                                val newState = state.copy(
                                    searchBarState = searchBar,
                                    listState = listState,
                                    filterByClinicBar = updatedFilterBar,
                                )
                                if (hasSelection) {
                                    loadDoctorsWithFilter(
                                        doctorListMode,
                                        0,
                                        searchQuery(newState),
                                        newState.filterByClinicBar,
                                        isThrottlingRequired = false,
                                    )
                                }
                                newState
                            } else {
                                state
                            }
                        }

                        is ClinicSelection.EmcBranches -> logUnexpectedEvent(state, event)
                    }

                    is Visible.EmcBranches -> when (val selection = event.selection) {
                        is ClinicSelection.EmcBranches -> {
                            // Branches are matched to the picked ids by name. For example, picking
                            // ["A"] from the pairs (A,false) and (B,true) gives (A,true) and
                            // (B,false).
                            val selectedIds = selection.branchIds.toSet()
                            val updatedBranches = filterBar.branches.map {
                                it.first to selectedIds.contains(it.first.name)
                            }
                            // Nothing changes when the new selection flags match the current ones.
                            if (updatedBranches != filterBar.branches) {
                                val hasSelection = selectedIds.isNotEmpty()
                                val searchBar = if (hasSelection) {
                                    when (val bar = state.searchBarState) {
                                        is SearchBarState.Disabled ->
                                            if (bar.text.isBlank()) SearchBarState.Empty
                                            else SearchBarState.Active(bar.text, SearchBarState.Status.Idle)

                                        SearchBarState.Empty,
                                        is SearchBarState.Active -> SearchBarState.Empty
                                    }
                                } else {
                                    when (val bar = state.searchBarState) {
                                        is SearchBarState.Disabled -> bar
                                        SearchBarState.Empty -> SearchBarState.Disabled("")
                                        is SearchBarState.Active -> SearchBarState.Disabled(bar.query)
                                    }
                                }
                                val listState = if (hasSelection) {
                                    ListState.SearchResultsState(
                                        buildList<DoctorListItem> { repeat(20) { add(LoadingItem) } },
                                    )
                                } else {
                                    ListState.NoSelection
                                }
                                val newState = state.copy(
                                    searchBarState = searchBar,
                                    listState = listState,
                                    filterByClinicBar = filterBar.copy(branches = updatedBranches),
                                )
                                if (hasSelection) {
                                    loadDoctorsWithFilter(
                                        doctorListMode,
                                        0,
                                        searchQuery(newState),
                                        newState.filterByClinicBar,
                                        isThrottlingRequired = false,
                                    )
                                }
                                newState
                            } else {
                                state
                            }
                        }

                        is ClinicSelection.Clinics -> logUnexpectedEvent(state, event)
                    }

                    // Clinic picker results make sense only for the multiple-clinics and EMC bars.
                    // Any other bar is logged as unexpected.
                    FilterBarState.Hidden,
                    is FilterBarState.Loading,
                    is Tab.City,
                    is Tab.CurrentClinic,
                    is Tab.Branches -> logUnexpectedEvent(state, event)
                }

                is DoctorSearchFilter.Booking -> logUnexpectedEvent(state, event)
            }
        }
    //endregion

    private fun cancelRunningJobs() {
        // Both jobs are cancelled together, so starting any load also stops a specialization load
        // or a doctor load that is still in flight.
        searchDoctorsJob?.cancel()
        fetchDoctorsJob?.cancel()
    }

    /**
     * Builds the doctor search filter. The appointment types are those of the JSON-configured
     * quick filters for this mode that are selected by default, and every other criterion is fixed
     * at its default value.
     */
    private fun buildDoctorListState(
        doctorListMode: DoctorSearchFilter.Search,
    ): DoctorFilters {
        val items = MiniFilterState.create(jsonConfig.doctorQuickFilters, doctorListMode).items
            .filter { it.isSelected }
            .map { it.appointmentType }

        return DoctorFilters(
            appointmentTypes = items,
            appointmentDate = AppointmentDate.Unspecified,
            appointmentTime = AppointmentTime.Anytime,
            serviceContactType = ServiceContactType.Default,
            patientAge = PatientAge.Adult,
            doctorGender = DoctorGender.Any,
            doctorLanguages = emptyList(),
            consultationKind = ConsultationKind.Unset,
        )
    }

    /**
     * Fetches the clinic's branches in `viewModelScope`, turns the `Result` into a success or
     * failure event, logs failures and dispatches the event. These jobs are not tracked, so
     * `cancelRunningJobs` does not stop them.
     */
    private fun fetchAllBranches(clinicId: Long): Job = viewModelScope.launch {
        val event: Event = fetchAllBranches.invoke(clinicId).fold(
            onSuccess = { branches ->
                Event.OnBranchesLoadedEvent(branches)
            },
            onFailure = { cause ->
                Logger2.error(loggerTag, cause, "Failed to fetch all branches for clinic $clinicId")
                Event.OnFailedToLoadAllBranchesEvent(cause.toReadableMessage())
            },
        )
        dispatch(event)
    }

    /**
     * Fetches the EMC branches in the same way. Success becomes `OnSelectedBranchesLoadedEvent`
     * and failure hides the filter bar.
     */
    private fun fetchAllEmcBranches(clinicId: EmcSystem): Job = viewModelScope.launch {
        val event: Event = fetchAllEmcBranches.invoke(clinicId).fold(
            onSuccess = { branches ->
                Event.OnSelectedBranchesLoadedEvent(branches)
            },
            onFailure = { cause ->
                Logger2.error(loggerTag, cause, "Failed to fetch all EMC branches")
                Event.OnFailedToLoadAllEmcBranchesEvent(cause.toReadableMessage())
            },
        )
        dispatch(event)
    }

    /**
     * Fetches the doctor's chat room and reports the result as an event, logging failures with the
     * doctor id.
     */
    private fun fetchDoctorChat(doctorId: Long): Job = viewModelScope.launch {
        val event: Event = fetchDoctorChatRoom(doctorId).fold(
            onSuccess = { chatRoom ->
                Event.OnChatRoomLoadedEvent(chatRoom)
            },
            onFailure = { cause ->
                Logger2.error(loggerTag, cause, "Failed to fetch doctor chat room with ID: $doctorId")
                Event.OnFailedToFetchDoctorChatRoomEvent(cause.toReadableMessage())
            },
        )
        dispatch(event)
    }

    /**
     * Sends the chosen specialization (name, alias and clinic filter) as the output of the
     * `SelectSpecialization` step to the flow interactor. The next step it returns, or the
     * failure, comes back as an event.
     */
    internal fun fetchNextScreen(
        flowStep: FlowState,
        name: String,
        alias: String,
        output: SpecializationClinicsFilter,
    ): Job = viewModelScope.launch {
        val event: Event = flowStepInteractor.execute(
            flowStep,
            FlowStepOutput(
                FlowStep.SelectSpecialization,
                SelectSpecializationOutput(name, alias, output),
            ),
        ).fold(
            onSuccess = { step ->
                Event.OnNextBookingStepAcquiredEvent(step)
            },
            onFailure = { cause ->
                Logger2.error(loggerTag, cause, "Failed to acquire next appointment booking step")
                Event.OnFailedToAcquireNextBookingStepEvent(cause.toReadableMessage())
            },
        )
        dispatch(event)
    }

    /**
     * Every city picker result is wrapped in `OnCitySelectionEvent` and sent through the reducer.
     * The collection stops when `viewModelScope` ends.
     */
    private fun listenForCitySelections(): Job = citySelectionEventsSource.provide()
        .onEach { event -> dispatch(Event.OnCitySelectionEvent(event)) }
        .launchIn(viewModelScope)

    /**
     * Every clinic picker result is wrapped in `OnClinicSelectionEvent` and sent through the
     * reducer in the same way.
     */
    private fun listenForClinicSelections(): Job = clinicSelectionEventsSource.provide()
        .onEach { event -> dispatch(Event.OnClinicSelectionEvent(event)) }
        .launchIn(viewModelScope)

    /**
     * Loads one page of legacy grouped doctors. Previous jobs are cancelled first, so only the
     * latest page request can dispatch a result. Chat availability is requested only in
     * `Booking.Enabled`. Unlike `loadDoctorsWithFilter`, this does not reset the end-of-list
     * flags.
     */
    private fun loadDoctorsPage(
        offset: Int,
        searchQuery: String,
        isThrottlingRequired: Boolean
    ) {
        cancelRunningJobs()
        fetchDoctorsJob = viewModelScope.launch {
            // The 300 ms delay runs inside the cancellable job. A newer query cancels this job
            // before any request is sent.
            if (isThrottlingRequired) delay(300L)

            fetchGroupedDoctors.fetch(
                offset = offset,
                limit = requestLimit,
                searchQuery = searchQuery,
                withChat = doctorListMode == DoctorSearchFilter.Booking.Enabled,
            ).onSuccess { doctors ->
                dispatch(Event.OnLegacyDoctorsLoadedEvent(doctors))
            }.onFailure { cause: Throwable ->
                dispatch(Event.OnFailedToLoadLegacyDoctorsEvent(cause.toReadableMessage()))
            }
        }
    }

    /**
     * Searches doctors by free text with the mode's quick filters. Despite its name, `page` is
     * passed as the offset, and callers supply a row count. There is no delay, and cancelling
     * first also stops any specialization load.
     */
    private fun searchDoctors(
        doctorListMode: DoctorSearchFilter.Search,
        page: Int,
        searchQuery: String,
        isThrottlingRequired: Boolean,
    ) {
        // Only the newest request may dispatch a result. Otherwise an older page could arrive late
        // and be appended to a newer list.
        cancelRunningJobs()
        fetchDoctorsJob = viewModelScope.launch {
            fetchDoctors.fetchTicketsPage(
                offset = page,
                limit = requestLimit,
                query = app.appointment.model.DoctorSearchQuery.Text(searchQuery),
                filter = buildDoctorListState(doctorListMode),
                sortOption = null,
                specializationId = null,
                clinicId = null,
            ).onSuccess { doctors ->
                val event = Event.OnDoctorsLoadedEvent(
                    result = doctors,
                    isThrottlingRequired = isThrottlingRequired,
                )
                dispatch(event)
            }.onFailure { cause: Throwable ->
                Logger2.error(loggerTag, cause, "Failed to fetch list of doctors (offset: $page, search query: $searchQuery)")
                dispatch(Event.OnFailedToLoadDoctorsEvent(cause.toReadableMessage()))
            }
        }
    }

    /**
     * Loads one specialization page filtered by the clinic bar. Both end-of-list flags are reset
     * first, so after any reload paging starts again from the specialization phase.
     */
    private fun loadDoctorsWithFilter(
        doctorListMode: DoctorSearchFilter.Search,
        offset: Int,
        searchQuery: String,
        filterByClinicBar: FilterBarState,
        isThrottlingRequired: Boolean,
    ) {
        cancelRunningJobs()
        hasMoreItems = false
        hasMoreDoctors = false

        // The job is stored so that a later load or a query change can cancel it, including while
        // it waits in the throttle delay.
        searchDoctorsJob = viewModelScope.launch {
            if (isThrottlingRequired) delay(300L)

            // For example, `Tab.City(3)` with cached clinics in cities 3, 3 and 7 sends the ids of
            // the first two. If `clinics` is still null the value is null, as it is for bars with
            // no clinic meaning.
            fetchSpecializations.fetch(
                offset = offset,
                limit = requestLimit,
                searchQuery = searchQuery,
                // The clinic bar narrows by clinic ids, or, for EMC, by the selected branch names.
                clinicIds = when (filterByClinicBar) {
                    is Tab.CurrentClinic -> (doctorListMode as? DoctorSearchFilter.Search.Clinic.Visited)?.let { listOf(it.clinicId) }
                    is Tab.City -> clinics?.filter { it.location?.city?.id == filterByClinicBar.cityId }?.map { it.id }
                    is Tab.Clinics -> filterByClinicBar.clinicIds
                    is Tab.Branches -> filterByClinicBar.branches.map { it.id }
                    else -> null
                },
                onlyVisitedClinics = false,
                onlineProgramId = null,
                scheduleGroupTags = (filterByClinicBar as? Visible.EmcBranches)?.branches?.filter { it.second }?.map { it.first.name },
                appointmentTypes = emptyList(),
            ).onSuccess { specializations ->
                dispatch(Event.OnSpecializationsLoadedEvent(specializations, doctorListMode))
            }.onFailure { cause: Throwable ->
                dispatch(Event.OnFailedToLoadSpecializationsEvent(cause.toReadableMessage()))
            }
        }
    }

    /**
     * Holds the favorite-update job for each doctor, keyed by doctor id, so that a newer toggle
     * for the same doctor can cancel the older one.
     */
    private val fetchedDoctorsByBranch: MutableMap<Long, Job> = mutableMapOf()

    private fun updateFavoriteStatus(item: DoctorItem) {
        // Quick repeated taps on the same doctor leave only the latest update running. A cancelled
        // job dispatches no failure event.
        fetchedDoctorsByBranch[item.doctorId]?.cancel()
        val updateDoctorFavoriteInfoJob = viewModelScope.launch {
            updateDoctorFavoriteStatus(
                doctorId = item.doctorId,
                isFavorite = !item.isMy,
            ).onFailure { cause ->
                Logger2.error(loggerTag, cause, "Failed to update doctor's favorite state for doctor: $item")
                dispatch(Event.OnFailedToUpdateFavoriteStateEvent(item, cause.toReadableMessage()))
            }
        }

        // The new job replaces the old entry. Entries are never removed, and each later tap
        // overwrites the entry for its doctor.
        fetchedDoctorsByBranch[item.doctorId] = updateDoctorFavoriteInfoJob
    }

    /**
     * These three overrides expose the mode flags computed at construction. `isSearchEnabled()` is
     * true only for `Booking.Disabled`, `isFilterEnabled()` only for `Clinic.Current`, and
     * `hasDoctors()` only for `Clinic.Visited`.
     */
    override fun isSearchEnabled(): Boolean = isClinicSelectionMode
    override fun isFilterEnabled(): Boolean = isSearchMode
    override fun hasDoctors(): Boolean = isBookingMode
}
