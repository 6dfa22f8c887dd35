/*
 * Drives the goals screen. Construction launches a goals fetch, and the fetch result becomes a
 * LoadResult event. The reducer then maps each event to a new GoalsState. User actions go to
 * handleEvent together with the current state and navigation. Load results go to mapEventToState
 * together with the time zone, the dispatcher and the destination.
 */
package healthplan.goals

import app.healthplan.domain.FetchGoalsUseCase
import app.logging.Loggable
import app.logging.loggable
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.braterio.handleEvent
import app.braterio.mapEventToState
import app.ui.util2.TimeZoneProvider
import lorribex.LorriBexDispatcher
import kotlinx.coroutines.Job
import store.launchWithResult

class GoalsViewModelImpl(
    val destination: Destinations.Main.LorriBex.BrateRio,
    val fetchGoals: FetchGoalsUseCase,
    val navigation: NavigationCommands<Destinations>,
    val tzProvider: TimeZoneProvider,
    private val lorriBexDispatcher: LorriBexDispatcher,
) : GoalsViewModel(initialState = GoalsState.Loading), Loggable by loggable() {

    /**
     * The previous state is not passed for load results, so the mapped result replaces whatever
     * was shown.
     */
    override val reducer: (GoalsState, Event) -> GoalsState = { state, event ->
        when (event) {
            is Event.UserAction -> handleEvent(
                initialState = state,
                event = event,
                navigation = navigation,
            )

            is Event.LoadResult -> mapEventToState(
                event = event,
                zoneId = tzProvider.zoneId(),
                lorriBexDispatcher = lorriBexDispatcher,
                destination = destination
            )
        }
    }

    init {
        loadScreenInitialData()
    }

    /**
     * Returns the launched Job. A failure is turned into readable text before it becomes a Failure
     * event.
     */
    internal fun loadScreenInitialData(): Job = launchWithResult(
        operation = { fetchGoals() },
        onSuccess = Event.LoadResult::Success,
        onFailure = { Event.LoadResult.Failure(cause = it.toReadableMessage()) },
    )
}
