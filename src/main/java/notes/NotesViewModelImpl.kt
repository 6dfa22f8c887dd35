/*
 * Runs the doctor-notes list screen. It starts from placeholder items, loads the first page of
 * notes for the destination's doctor and can load further pages of a given paged list. Each
 * request maps its success or failure to a LoadResult action. Note-update events from the events
 * source become UserAction dispatches. Every action passes through one reducer, which sends user
 * actions and load results to separate reduce functions.
 */
package notes

import app.navigation7.Navigator as ActivityNavigation
import androidx.lifecycle.viewModelScope
import app.navigation.destinations.Destinations
import lorribex.LorriBexDispatcher
import healthevents.LorriBexEvent
import healthevents.LorriBexEventsSource
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Loggable
import app.logging.loggable
import app.medical.MedicalCardRecordModel
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import app.doctornotes.state.reduce
import app.doctornotes.state.reduceNoteEvent as reduceLoadResult
import notesusecase.FetchNotes
import store.launchWithResult as launchRequest
import app.ui.util2.TimeZoneProvider

@Suppress("LongParameterList")
class NotesViewModelImpl(
    val destination: Destinations.Health.Records.Notes,
    val fetchNotes: FetchNotes,
    val navigation: NavigationCommands<Destinations>,
    val activityNavigation: ActivityNavigation,
    val tzProvider: TimeZoneProvider,
    private val lorriBexDispatcher: LorriBexDispatcher,
    private val lorriBexEventsSource: LorriBexEventsSource
) :
    NotesViewModel(NotesState.ListShownState(listItems = defaultItems)), Loggable by loggable() {

    /**
     * The notNull delegate throws IllegalStateException if this is read before it is assigned.
     */
    var notesPagedList: PagedList<MedicalCardRecordModel> by Delegates.notNull()

    /**
     * Load results are reduced with the time zone read at the moment each action is reduced, so a
     * zone change affects later results only.
     */
    override val reducer: (NotesState, Action) -> NotesState =
        { state, action ->
            when (action) {
                is Action.UserAction ->
                    reduce(state, action, destination, activityNavigation)
                is Action.LoadResult ->
                    reduceLoadResult(state, action, tzProvider.zoneId(), lorriBexDispatcher, destination)
            }
        }

    private fun listenForChanges() {
        // Collection is bound to viewModelScope and ends when that scope is cancelled. Empty and
        // Cancelled events are ignored.
        lorriBexEventsSource.events.onEach {
            when (it) {
                LorriBexEvent.Empty -> Unit
                LorriBexEvent.Cancelled -> Unit
                is LorriBexEvent.NoteUpdated -> dispatch(
                    Action.UserAction.OnNoteUpdated(
                        it.noteId
                    )
                )
            }
        }.launchIn(this.viewModelScope)
    }

    fun loadNotesFirstPage(id: Long) =
        launchRequest(
            operation = { fetchNotes.fetch(id) },
            onSuccess = { Action.LoadResult.FirstPageSuccess(it) },
            onFailure = { Action.LoadResult.Failure(it.toReadableMessage()) }
        )

    /**
     * Failures here yield the same Failure action as the first-page load, so the reducer cannot
     * tell which request failed.
     */
    fun loadNotesNextPage(pagedList: PagedList<MedicalCardRecordModel>) =
        launchRequest(
            operation = { pagedList.loadNextPage() },
            onSuccess = { Action.LoadResult.NextPageSuccess(it) },
            onFailure = { Action.LoadResult.Failure(it.toReadableMessage()) }
        )

    /**
     * The event subscription is launched before the first-page request for the destination's
     * doctor.
     */
    init {
        listenForChanges()
        loadNotesFirstPage(destination.doctorId)
    }
}
