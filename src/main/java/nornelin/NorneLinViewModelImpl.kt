/*
 * A view model for a paged list of clinics that turns user actions and loading results into new
 * screen states through one reducer. Creating it starts the first page load and subscribes to
 * clinic events. The coroutines it launches never change state directly: they dispatch LoadedPage,
 * LoadFailed, BookingStepReady, BookingFailed or ClinicChanged events, which the reducer handles
 * like clicks. The clinicsPage field is set by the first successful load and later read by
 * ListEndReached and loadNextPage. Pagination is tracked by a loading or error footer item at the
 * end of the list.
 */
package nornelin

import app.navigation7.Navigator
import androidx.lifecycle.viewModelScope
import appconfig.currentFlavor
import availability.AppointmentAvailability
import app.di2.UrlHolder
import app.appointment.flow.StartAppointmentBookingFromClinicUseCase
import app.appointment.flow.toDestination
import app.callback.ClinicEvent
import app.callback.ClinicEventHandler
import app.clinic.ClinicModel2
import app.clinic.LocationModel2
import app.nornelin.FetchNorneLinUseCase
import app.network2.PagedList
import app.network2.toReadableMessage
import app.navigation.destinations.Destinations
import features.RemoteFeatures
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Loggable
import app.logging.logError
import app.logging.loggable
import mappers.toClinicListItem
import me.ondoc.platform.config.JsonConfig
import nornelin.NorneLinState.Screen
import nornelin.NorneLinState.Screen.Content
import nornelin.NorneLinViewModel.Effect
import nornelin.NorneLinViewModel.Event
import app.navigation8.NavigationCommands
import app.clinic.usecase.FamilyAccessProvider
import logging.logUnexpectedState
import routes.routeOf
import store.DialogState

internal class NorneLinViewModelImpl(
    private val baseUrl: UrlHolder,
    private val fetchNorneLin: FetchNorneLinUseCase,
    private val navigation: NavigationCommands<Destinations>,
    private val activityNavigation: Navigator,
    private val userPermissionsSource: FamilyAccessProvider,
    private val startAppointmentBookingFlow: StartAppointmentBookingFromClinicUseCase,
    private val syneTecEventsSource: ClinicEventHandler,
    jsonConfig: JsonConfig
) : NorneLinViewModel(initialNorneLinState()), Loggable by loggable() {

    /**
     * Stays null until the first page loads successfully; while it is null, ListEndReached leaves
     * a loaded state unchanged through the elvis fallback.
     */
    private var clinicsPage: PagedList<ClinicModel2>? = null

    /**
     * Computed once from the build flavor and copied into every state that the page and list-end
     * events produce.
     */
    private val scope: ClinicsGroupingScope = clinicsGroupingScope(currentFlavor())

    private val showCompanyInsteadOfClinic: Boolean = jsonConfig.isShowCompanyInsteadOfClinic

    init {
        // Both jobs run in viewModelScope, so they are cancelled together with the view model;
        // their results come back later as dispatched events.
        loadFirstPage()
        listenSyneTecEvents()
    }

    /**
     * Side effects such as navigation, emitted effects and page loads run inside also blocks, so
     * the state is returned unchanged while they fire; an event that does not fit the current
     * state is passed to logUnexpectedState.
     */
    override val reducer: (NorneLinState, Event) -> NorneLinState = { old, event ->
        when (event) {
            BackClicked -> old.also { navigation.navigateBack() }
            is ClinicClicked -> when (old) {
                is Content.Empty, is Screen.Stub.Company -> logUnexpectedState(old, event)
                is Content.Loaded -> old.also {
                    navigation.forwardTo(
                        Destinations.SyneTec(
                            Destinations.SyneTec.Mode.Detail(false, event.clinic.id)
                        )
                    )
                }
            }
            // Outside a loaded list, retry restarts from the initial state with a fresh first
            // load. In a loaded list, retry acts only when an error footer ends the list: for
            // example [A, B, ErrorFooter] becomes [A, B, LoadingFooter] and the next page is
            // requested.
            RetryClicked -> when (old) {
                is Content.Empty, is Screen.Stub.Company -> initialNorneLinState().also {
                    loadFirstPage()
                }
                is Content.Loaded -> {
                    // A trailing error item means the next page failed: retry it
                    val updatedItems =
                        if (old.items.last() is ClinicListItem.ErrorFooter) {
                            (old.items.filterIsInstance<ClinicListItem.Clinic>() + ClinicListItem.LoadingFooter)
                                .also { loadNextPage() }
                        } else {
                            old.items
                        }

                    old.copy(items = updatedItems)
                }
            }
            is Event.LoadFailed -> when (old) {
                is Content.Empty, is Screen.Stub.Company -> {
                    // The message is shown only when the first page fails; a failed later page
                    // shows no message and only swaps its footer.
                    emit(Effect.ShowMessage(text = event.message))
                    Screen.Stub.Company(showCompanyInsteadOfClinic)
                }
                is Content.Loaded -> {
                    val updatedItems =
                        old.items.filterIsInstance<ClinicListItem.Clinic>()

                    if (updatedItems.isEmpty()) {
                        Screen.Stub.Company(showCompanyInsteadOfClinic)
                    } else {
                        // For example [A, B, LoadingFooter] becomes [A, B, ErrorFooter], so a
                        // later RetryClicked knows a page has to be fetched again.
                        old.copy(items = updatedItems + ClinicListItem.ErrorFooter)
                    }
                }
            }
            is Event.LoadedPage -> when (old) {
                is Content.Empty, is Screen.Stub.Company -> Content.Loaded(
                    event.page.items.map { it.toClinicListItem(baseUrl, userPermissionsSource()) },
                    scope,
                    showCompanyInsteadOfClinic,
                    false
                )
                is Content.Loaded -> {
                    // The footer is removed and the new page is appended: [A, B, LoadingFooter]
                    // plus page [C] gives [A, B, C]. A combined empty list falls back to
                    // Content.Empty.
                    val updatedItems = old.items.filterIsInstance<ClinicListItem.Clinic>() +
                        event.page.items.map { it.toClinicListItem(baseUrl, userPermissionsSource()) }

                    if (updatedItems.isEmpty()) {
                        Content.Empty(
                            clinicsGroupingScope = scope,
                            showCompanyInsteadOfClinic = showCompanyInsteadOfClinic
                        )
                    } else {
                        old.copy(items = updatedItems, clinicsGroupingScope = scope)
                    }
                }
            }
            // A further page is requested only if the pager exists, is not on its last page, and
            // the list ends in a clinic. An existing footer means a request is already running or
            // has failed, so a second request is not sent.
            ListEndReached -> when (old) {
                is Screen.Stub.Company -> logUnexpectedState(old, event)
                is Content.Empty -> old.copy(clinicsGroupingScope = scope)
                is Content.Loaded -> clinicsPage?.currentPage?.let { page ->
                    if (page.isLast) {
                        old
                    } else {
                        // Only start loading when no footer item is shown yet
                        val updatedItems = when (old.items.last()) {
                            is ClinicListItem.Clinic -> (old.items + ClinicListItem.LoadingFooter)
                                .also { loadNextPage() }
                            ClinicListItem.ErrorFooter, ClinicListItem.LoadingFooter -> old.items
                        }

                        old.copy(items = updatedItems)
                    }
                } ?: old
            }
            is ClinicOptionsClicked -> when (old) {
                is Content.Empty, is Screen.Stub.Company -> logUnexpectedState(old, event)
                is Content.Loaded -> old.also { emit(Effect.ShowClinicOptions(event.clinic.id)) }
            }
            is ItemStartAppointmentBooking -> if (RemoteFeatures.config.isAppointmentBookingEnabled) {
                when (old) {
                    is Content.Loaded -> {
                        // The flag is set only when the flow starts. Only BookingStepReady or
                        // BookingFailed clears it.
                        val bookingState = old.copy(isBookingInProgress = true)
                        // The clinic is looked up by id among the clinic items only; an unknown id
                        // is logged and the state is kept.
                        val clinic = old.items.filterIsInstance<ClinicListItem.Clinic>()
                            .firstOrNull { it.id == event.clinicId }

                        if (clinic == null) {
                            logUnexpectedState(old, event)
                        } else {
                            // Only online availability starts the in-app flow and sets the
                            // in-progress flag; unavailable and offline clinics leave the state as
                            // it is.
                            when (val availability = clinic.appointmentAvailability) {
                                is AppointmentAvailability.Available.Online -> bookingState.also {
                                    startAppointmentFlowBooking(
                                        clinicId = clinic.id,
                                        doctorCallCenter = availability.callCenter,
                                        doctorPhoneNumber = availability.phoneNumber,
                                        location = clinic.location
                                    )
                                }
                                AppointmentAvailability.Unavailable -> old
                                is AppointmentAvailability.Available.Offline -> old
                            }
                        }
                    }
                    is Content.Empty, is Screen.Stub.Company -> logUnexpectedState(old, event)
                }
            } else {
                // Without the in-app booking flow, the booking screen is opened instead
                old.also {
                    // This path ignores the screen state and passes only the clinic id, leaving
                    // both middle arguments null.
                    activityNavigation.navigate(
                        Navigator.Screen.AppointmentBooking(
                            event.clinicId,
                            null,
                            null,
                            "\u041a\u043b\u0438\u043d\u0438\u043a\u0430"
                        )
                    )
                }
            }
            is ClinicAddressClicked -> old.also {
                // Runs in any state, because it only opens the address screen and does not read
                // the list.
                activityNavigation.navigate(Navigator.Screen.ClinicAddress(event.address))
            }
            is Event.ClinicChanged -> when (old) {
                is Content.Empty, is Screen.Stub.Company -> initialNorneLinState().also {
                    loadFirstPage()
                }
                is Content.Loaded -> {
                    val updatedItems = old.items.filterIsInstance<ClinicListItem.Clinic>()
                        .filter { it.id != event.id }

                    if (updatedItems.isEmpty()) {
                        Content.Empty(
                            clinicsGroupingScope = scope,
                            showCompanyInsteadOfClinic = showCompanyInsteadOfClinic
                        )
                    } else {
                        old.copy(items = updatedItems)
                    }
                }
            }
            // The dialog is built from the current flavor each time it opens; the stub screen has
            // no grouping control, so the event is only logged there.
            GroupingScopeClicked -> when (old) {
                is Content.Empty, is Content.Loaded -> old.also {
                    showDialog(
                        DialogState.Shown(groupingScopeDialog(currentFlavor(), showCompanyInsteadOfClinic))
                    )
                }
                is Screen.Stub.Company -> logUnexpectedState(old, event)
            }
            is Event.BookingStepReady -> when (old) {
                is Content.Loaded -> old.copy(isBookingInProgress = false).also {
                    navigation.forwardTo(event.step.toDestination())
                }
                is Screen.Stub.Company, is Content.Empty -> logUnexpectedState(old, event)
            }
            is Event.BookingFailed -> when (old) {
                is Content.Loaded -> old.copy(isBookingInProgress = false).also {
                    // A booking failure clears the in-progress flag and shows the error text; the
                    // list itself is left as it is.
                    emit(Effect.ShowMessage(text = event.message))
                }
                is Screen.Stub.Company, is Content.Empty -> logUnexpectedState(old, event)
            }
        }
    }

    /**
     * The pager is stored before LoadedPage is dispatched, so by the time the reducer shows the
     * list, ListEndReached can already see the pager and its page state. A failure is logged and
     * turned into a readable LoadFailed message.
     */
    private fun loadFirstPage(): Job = viewModelScope.launch {
        fetchNorneLin()
            .onSuccess { clinicPage ->
                clinicsPage = clinicPage
                dispatch(Event.LoadedPage(clinicPage.currentPage))
            }
            .onFailure { error ->
                logError(loggerTag, error, "Failed to load my clinics")
                dispatch(Event.LoadFailed(error.toReadableMessage()))
            }
    }

    private fun loadNextPage(): Job = viewModelScope.launch {
        // Precondition: the first load has succeeded and set clinicsPage; only ListEndReached and
        // RetryClicked on a loaded list call this.
        val nextPageResult = checkNotNull(clinicsPage).loadNextPage()
        nextPageResult
            .onSuccess {
                // The reducer appends the items of the pager's currentPage after this success to
                // the clinics already shown.
                dispatch(Event.LoadedPage(checkNotNull(clinicsPage).currentPage))
            }
            .onFailure { error ->
                logError(loggerTag, error, "Failed to load next page of my clinics")
                dispatch(Event.LoadFailed(error.toReadableMessage()))
            }
    }

    private fun startAppointmentFlowBooking(
        clinicId: Long,
        doctorCallCenter: String?,
        doctorPhoneNumber: String?,
        location: LocationModel2?
    ): Job = viewModelScope.launch {
        // The route of the booking destination is passed to the use case together with the
        // clinic's contact and location data. The use case's Result then becomes BookingStepReady
        // or BookingFailed.
        val profileRoute = routeOf(Destinations.AppointmentBooking::class)
        val firstAppointmentStep = startAppointmentBookingFlow(
            clinicId,
            doctorCallCenter,
            doctorPhoneNumber,
            location,
            profileRoute
        )

        firstAppointmentStep
            .onSuccess { step ->
                dispatch(Event.BookingStepReady(step))
            }
            .onFailure { error ->
                logError(loggerTag, error, "Failed to acquire first appointment booking step")
                dispatch(Event.BookingFailed(error.toReadableMessage()))
            }
    }

    /**
     * Only OnClinicUnFavorite events are forwarded as ClinicChanged; every other clinic event is
     * ignored. The collection runs for the lifetime of viewModelScope.
     */
    fun listenSyneTecEvents(): Job =
        syneTecEventsSource.provide()
            .onEach { event ->
                if (event is ClinicEvent.OnClinicUnFavorite) {
                    dispatch(Event.ClinicChanged(event.clinicId))
                }
            }
            .launchIn(viewModelScope)
}
