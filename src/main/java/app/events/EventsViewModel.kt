/*
 * Drives the events screen for either the actual or the archive destination, turning user actions
 * and load results into new screen state through one reducer. On construction it starts collecting
 * event updates and then fetches the first page of the matching events type; later pages are
 * requested through loadNextPage. Fetch outcomes become EventResult events handled by
 * reduceEventsLoad with the current time zone and locale, while EventAction events go to reduce
 * together with navigation. The list mode, Actual with an add flag from the JSON config or
 * Archive, is derived from the destination type each time it is needed.
 */
package app.events

import androidx.lifecycle.viewModelScope
import app.events.reducer.reduce
import app.events.reducer.reduceEventsLoad
import app.locale.LocaleProvider
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.Events.EventsDestination.Type.Actual
import app.navigation.destinations.Destinations.Events.EventsDestination.Type.Archive
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import app.observable.ObservableFactory
import app.ui.util2.TimeZoneProvider
import app.store.launchWithResult as launchResult
import appointment.model2.Appointment
import events.fetch.EventsFetcher
import events.fetch.EventsType
import events.updates.EventUpdate
import events.updates.EventUpdateChannel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.platform.config.JsonConfig
import screen.events.ScreenEventListener

/**
 * Starts in ShownState holding the ten placeholder items, so the list shows loading rows until a
 * load result is reduced into the state.
 */
class EventsViewModel(
    val destination: Destinations.Events.EventsDestination,
    val fetchEvents: EventsFetcher,
    val navigation: NavigationCommands<Destinations>,
    val localeProvider: LocaleProvider,
    val tzProvider: TimeZoneProvider,
    private val eventSource: EventUpdateChannel,
    private val eventDispatcher: ScreenEventListener,
    private val jsonConfig: JsonConfig
) : EventsBaseViewModel(
    initialState = EventsContentState.ShownState(
        items = defaultItems,
        listMode = when (destination.type) {
            Archive -> ListMode.Archive
            /**
             * The add flag is read from the config here for the initial state only; the reducer
             * reads it again on every event it handles.
             */
            Actual -> ListMode.Actual(
                isAddShown = jsonConfig.isEventAddEnabled
            )
        }
    )
), Loggable by LoggerFactory.create() {

    // Observable holder backing eventsPagedList below; every read and write of that property goes
    // through it.
    private val pagedListDelegate = ObservableFactory.createObservable<PagedList<Appointment>>()

    var eventsPagedList: PagedList<Appointment> by pagedListDelegate

    // Each event is routed by kind: actions may navigate, and results carry fetched data or an
    // error message and are reduced with the zone and locale read at reduction time.
    override val reducer: Reducer = { state, event ->
        when (event) {
            is ViewModelEvent.EventAction -> reduce(
                state = state,
                event = event,
                mode = when (destination.type) {
                    Archive -> ListMode.Archive
                    Actual -> ListMode.Actual(
                        isAddShown = jsonConfig.isEventAddEnabled
                    )
                },
                navigation = navigation
            )

            is ViewModelEvent.EventResult -> reduceEventsLoad(
                state = state,
                onEventsLoad = event,
                zoneId = tzProvider.zoneId(),
                currentLocale = localeProvider.locale(),
                mode = when (destination.type) {
                    Archive -> ListMode.Archive
                    Actual -> ListMode.Actual(
                        isAddShown = jsonConfig.isEventAddEnabled
                    )
                }
            )
        }
    }

    // Collects the update channel for the lifetime of viewModelScope; only list updates reach the
    // reducer, as EventUpdated with the changed event id, while location and details updates are
    // dropped.
    private fun listenForChanges() {
        eventSource.provide().onEach {
            when (it) {
                is EventUpdate.EventLocationUpdated -> Unit
                is EventUpdate.EventDetailsUpdated -> Unit
                is EventUpdate.EventListUpdated -> dispatch(
                    ViewModelEvent.EventAction.EventUpdated(
                        eventId = it.eventId
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    // Runs after reducer and the delegate are initialised, because Kotlin runs initialisers and
    // init blocks in declaration order; the update collector is started before the first page
    // request is launched.
    init {
        listenForChanges()
        loadFirstPage(
            when (destination.type) {
                Archive -> EventsType.ARCHIVE
                Actual -> EventsType.ACTUAL
            }
        )
    }

    // Also callable after construction with any events type; success is wrapped as LoadingResult
    // and failure as ErrorResult carrying a readable message.
    fun loadFirstPage(eventsType: EventsType) =
        launchResult(
            block = { fetchEvents.fetchEvents(eventsType) },

            onSuccess = { ViewModelEvent.EventResult.LoadingResult(it) },

            onError = { ViewModelEvent.EventResult.ErrorResult(it.toReadableMessage()) }
        )

    // Asks the given paged list for its next page; success is wrapped as LoadedResult, unlike
    // LoadingResult for the first page, and errors take the same ErrorResult path.
    fun loadNextPage(pagedList: PagedList<Appointment>) =
        launchResult(
            block = { pagedList.loadNextPage() },

            onSuccess = { ViewModelEvent.EventResult.LoadedResult(it) },

            onError = { ViewModelEvent.EventResult.ErrorResult(it.toReadableMessage()) }
        )
}
