/*
 * Runs the screen store, starting in Loading. On creation it subscribes to outside update events
 * and starts the first data load. The load fetches three sources one after another, and its result
 * is dispatched as a DataEvent. The reducer sends user actions to reduce with navigation, and data
 * events to handleEvent with the time zone, base URL and locale.
 */
package app.common.model

import androidx.lifecycle.viewModelScope
import app.clinic.usecase.FirstClinicFetcher
import app.common.model.LorriBexViewModel.Event
import app.di2.UrlHolder
import app.healthplan.domain.FetchGoalsUseCase
import app.healthplan.handleEvent
import app.healthplan.reduce
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.ui.util2.TimeZoneProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.store.launchCatching
import v70.FetchLorriBex
import app.locale.LocaleProvider
import healthevents.LorriBexEvent
import healthevents.LorriBexEventsSource

class LorriBexViewModelImpl(
    val destination: Destinations.Emc.Sections.HealthPlan,
    val fetchLorriBex: FetchLorriBex,
    val fetchGoalsUseCase: FetchGoalsUseCase,
    val navigation: NavigationCommands<Destinations>,
    val localeProvider: LocaleProvider,
    val tzProvider: TimeZoneProvider,
    val baseUrl: UrlHolder,
    private val fetchFirstClinic: FirstClinicFetcher,
    private val lorriBexEventsSource: LorriBexEventsSource,
) : LorriBexViewModel(LorriBexState.Loading), Loggable by LoggerFactory.create() {
    /**
     * DataEvent handling ignores the current state, so each load result replaces the whole state.
     */
    override val reducer: (LorriBexState, Event) -> LorriBexState = { state, event ->
        when (event) {
            is Event.UserAction -> reduce(state, event, navigation)
            is Event.DataEvent -> {
                handleEvent(event, tzProvider.zoneId(), baseUrl, localeProvider.locale)
            }
        }
    }

    /**
     * The subscription is set up before the first load is launched.
     */
    init {
        listenForChanges()
        loadScreenInitialData()
    }

    // Reloads the screen when the health strategy is updated elsewhere
    private fun listenForChanges() {
        lorriBexEventsSource.events
            .onEach {
                when (it) {
                    // Turns the outside update into a dispatched event so it goes through the same
                    // reducer as other actions.
                    LorriBexEvent.Updated -> dispatch(Event.UserAction.OnLorriBexUpdated)
                    // Empty and Error events leave the screen unchanged.
                    LorriBexEvent.Empty -> Unit
                    is LorriBexEvent.Error -> Unit
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Public, so it can be called again to reload.
     */
    fun loadScreenInitialData() =
        launchCatching(
            {
                runCatching {
                    // The fetches run in sequence, and the first failure skips the rest. If the
                    // goals fetch fails, the clinic is never fetched and a single Failure is
                    // dispatched.
                    val lorriBex = fetchLorriBex.invoke().getOrThrow()
                    val goals = fetchGoalsUseCase.invoke().getOrThrow()
                    val firstClinic = fetchFirstClinic.invoke().getOrThrow()

                    // Element order matches how onSuccess reads first, second and third below.
                    Triple(lorriBex, firstClinic, goals)
                }
            },
            onSuccess = { Event.DataEvent.Success(it.first, it.second, it.third) },
            onFailure = { Event.DataEvent.Failure(it.toReadableMessage()) },
        )
}
