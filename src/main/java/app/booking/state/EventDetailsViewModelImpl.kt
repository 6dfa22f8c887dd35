/*
 * Drives the event details screen: it loads an event with its payment data, runs user actions on
 * it and folds every outcome into EventDetailsState through one reducer. Each request method hands
 * its use-case call to launchRequest with two lambdas that turn the outcome into an
 * EventDetailsEvent. The reducer routes those events by family to the mapping reducers, passing
 * itself as viewModel. Loading starts in init, together with a subscription to outside event
 * updates that feeds back into the reducer. cachedEvent is written during loading and must not be
 * read before the first event fetch succeeds.
 */
package app.booking.state

import androidx.lifecycle.viewModelScope
import app.details.domain.ArchiveEventUseCase
import app.details.domain.CancelEventUseCase
import app.details.domain.ConfirmEventUseCase
import app.details.domain.EventActionUseCase
import app.details.domain.FetchEventAccessUseCase
import app.details.domain.FetchPaymentDetailsUseCase
import app.details.domain.RequestEventPaymentUseCase
import app.di2.UrlHolder
import app.events.mapping.LocalizedEventReducer
import app.events.mapping.MainEventReducer
import app.events.mapping.PanelEventReducer
import app.events.mapping.reduce
import app.events.mapping.toEventsState
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.network2.toReadableMessage
import app.patient.mapping.FamilyUserInteractor
import app.ui.util2.TimeZoneProvider
import appointment.model2.Appointment
import app.payment.data.CardData
import events.updates.EventUpdate
import events.updates.EventUpdateChannel
import finances.acts.model.LoadedData
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.locale.LocaleProvider
import me.ondoc.platform.config.JsonConfig
import screen.events.ScreenEventListener
import app.store.launchWithResult as launchRequest

/**
 * The state starts at EventDetailsState.Initial, and the destination fixes both the event id
 * loaded in init and the history mode the reducer passes on.
 */
class EventDetailsViewModelImpl(
    val destination: Destinations.Events.Details.Destination,
    val fetchEvent: EventActionUseCase,
    val fetchPaymentDetails: FetchPaymentDetailsUseCase,
    val fetchAllSavedCards: CardData,
    val familyUserInteractor: FamilyUserInteractor,
    val archiveEvent: ArchiveEventUseCase,
    val cancelEvent: CancelEventUseCase,
    val confirmEvent: ConfirmEventUseCase,
    val requestEventPayment: RequestEventPaymentUseCase,
    val fetchEventAccess: FetchEventAccessUseCase,
    val navigation: NavigationCommands<Destinations>,
    val localeProvider: LocaleProvider,
    val tzProvider: TimeZoneProvider,
    private val eventSource: EventUpdateChannel,
    val eventActionDispatcher: ScreenEventListener,
    val activityNavigation: Navigator,
    val baseUrl: UrlHolder,
    val jsonConfig: JsonConfig,
): CustomEventReducerViewModel(EventDetailsState.Initial),
    Loggable by LoggerFactory.create() {

    /**
     * Delegates.notNull makes any read before the first successful event fetch throw
     * IllegalStateException; each later load replaces the value.
     */
    var cachedEvent: Appointment by Delegates.notNull()

    /**
     * Each event family goes to its own reducer. Only Load and Action need locale, time zone and
     * history mode.
     */
    // This when must list every Mode, so a new Mode fails to compile here.
    private val historyMode: HistoryMode
        get() = when (destination.mode) {
            Destinations.Events.Details.Destination.Mode.Actual -> HistoryMode.Actual
            Destinations.Events.Details.Destination.Mode.Archive -> HistoryMode.Archive
        }

    /**
     * Locale and time zone are read again for every Load, Action and OnEvent event, so a changed
     * setting takes effect on the next event instead of being fixed at construction.
     */
    override val reducer: ReducerFunction<EventDetailsState, EventDetailsEvent> = { state, event ->
        when (event) {
            is EventDetailsEvent.Updates -> {
                MainEventReducer.reduce(
                    viewModel = this,
                    lastState = state,
                    event = event
                )
            }

            is EventDetailsEvent.Load -> {
                val locale = localeProvider.locale
                val timeZone = tzProvider.getZoneId()
                toEventsState(
                    viewModel = this,
                    event = event,
                    locale = locale,
                    timeZone = timeZone,
                    historyMode = historyMode
                )
            }

            is EventDetailsEvent.Action -> {
                // LocalizedEventReducer also receives the current state, unlike toEventsState for
                // Load, which builds the state from the event without the last state.
                val locale = localeProvider.locale
                val timeZone = tzProvider.getZoneId()
                LocalizedEventReducer.reduce(
                    viewModel = this,
                    lastState = state,
                    event = event,
                    locale = locale,
                    timeZone = timeZone,
                    historyMode = historyMode
                )
            }

            is EventDetailsEvent.Access -> {
                PanelEventReducer.reduce(
                    viewModel = this,
                    lastState = state,
                    event = event
                )
            }

            // The screen actions go to the reducers in app.events.mapping, one per action family.
            is Event.EventDetailsEvent.Action -> reduce(state, event)
            is Event.EventDetailsEvent.PanelEvent -> reduce(state, event)
            is Event.EventDetailsEvent.OnEvent -> {
                reduce(state, event, localeProvider.locale, tzProvider.getZoneId(), historyMode)
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below reducer; moved above it, both requests would start before reducer is assigned.
     */
    init {
        loadEventDetails(destination.eventId)
        listenForChanges()
    }

    private fun listenForChanges() {
        eventSource
            .events()
            .onEach { event ->
                when (event) {
                    is EventUpdate.EventDetailsUpdated -> {
                        // Only the updated event's id travels on; the Updates branch of the
                        // reducer hands it with the current state to MainEventReducer.
                        dispatch(EventDetailsEvent.Updates.DetailsUpdated(event.eventId))
                    }
                    is EventUpdate.EventLocationUpdated -> {
                    }
                    is EventUpdate.EventListUpdated -> {
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    // Payment details and saved cards are only fetched when the event has a payment
    fun loadEventDetails(eventId: Long) = launchRequest(
        block = {
            runCatching {
                // Inside runCatching each getOrThrow turns a failed Result into the block's
                // failure, so a failed event fetch skips the family user and payment steps and
                // ends in LoadFailed.
                val event = fetchEvent.fetchEvent(eventId).getOrThrow()
                // The event is cached before the family user and payment calls, so it stays set
                // even when one of those fails afterwards.
                cachedEvent = event
                val familyUser = familyUserInteractor.getFamilyUserFromCache().getOrThrow()
                val paymentId = event.paymentId

                // With no paymentId no payment request is made, the card list is empty and
                // onSuccess later picks LoadedWithoutPayment.
                if (paymentId == null) {
                    LoadedData(
                        event = event,
                        paymentDetails = null,
                        savedCards = emptyList(),
                        familyUser = familyUser
                    )
                } else {
                    val paymentDetails = fetchPaymentDetails.fetchPaymentDetails(paymentId).getOrThrow()
                    // Saved cards are looked up by paymentDetails.payment.id from the fetched
                    // details, not by the event's paymentId; with paymentId 7 the details come
                    // from 7 and the cards from whatever id those details report.
                    val allSavedCards = fetchAllSavedCards.fetchAllSavedCards(paymentDetails.payment.id).getOrThrow()
                    LoadedData(
                        event = event,
                        paymentDetails = paymentDetails,
                        savedCards = allSavedCards,
                        familyUser = familyUser
                    )
                }
            }
        },
        onSuccess = { loadedData ->
            val paymentDetails = loadedData.paymentDetails
            if (paymentDetails != null) {
                // Only this branch forwards the saved cards and family user; LoadedWithoutPayment
                // carries just the event.
                EventDetailsEvent.Load.Loaded(
                    event = loadedData.event,
                    paymentDetails = paymentDetails,
                    allSavedCards = loadedData.savedCards,
                    familyUser = loadedData.familyUser
                )
            } else {
                EventDetailsEvent.Load.LoadedWithoutPayment(
                    event = loadedData.event
                )
            }
        },
        onError = {
            EventDetailsEvent.Load.LoadFailed(it.toReadableMessage())
        }
    )

    /**
     * Same pattern as the methods below: the use case's value goes to onSuccess and its failure to
     * onError, where toReadableMessage turns the throwable into the text the failure event
     * carries.
     */
    fun requestPayment(eventId: Long) = launchRequest(
        block = { requestEventPayment.requestEventPayment(eventId) },
        onSuccess = { EventDetailsEvent.Action.RequestPayment.PaymentRequested },
        onError = { EventDetailsEvent.Action.RequestPayment.RequestPaymentFailed(it.toReadableMessage()) }
    )

    /**
     * Archived, Cancelled and Confirmed each carry the value their use case returned, so the
     * reducer gets that result and not only the id passed in.
     */
    fun archive(eventId: Long) = launchRequest(
        block = { archiveEvent.archive(eventId) },
        onSuccess = { EventDetailsEvent.Action.Archive.Archived(it) },
        onError = { EventDetailsEvent.Action.Archive.ArchiveFailed(it.toReadableMessage()) }
    )

    fun cancel(eventId: Long) = launchRequest(
        block = { cancelEvent.cancel(eventId) },
        onSuccess = { EventDetailsEvent.Action.Cancel.Cancelled(it) },
        onError = { EventDetailsEvent.Action.Cancel.CancelFailed(it.toReadableMessage()) }
    )

    fun confirm(eventId: Long) = launchRequest(
        block = { confirmEvent.confirm(eventId) },
        onSuccess = { EventDetailsEvent.Action.Confirm.Confirmed(it) },
        onError = { EventDetailsEvent.Action.Confirm.ConfirmFailed(it.toReadableMessage()) }
    )

    /**
     * Access outcomes match the Access branch of the reducer and so reach PanelEventReducer, not
     * LocalizedEventReducer.
     */
    fun getEventAccess(eventId: Long) = launchRequest(
        block = { fetchEventAccess.fetchEventAccess(eventId) },
        onSuccess = { EventDetailsEvent.Access.AccessLoaded(it) },
        onError = { EventDetailsEvent.Access.AccessFailed(it.toReadableMessage()) }
    )
}
