/*
 * Maps medical card records to list rows and reduces the results of loading notes pages into a new
 * NotesState. A first-page result replaces the whole state and stores the paged list on the view
 * model. A next-page result appends to the rows shown, and a failure either adds a pagination
 * error row or switches to the full error state. Successful loads may also dispatch a LorriBex
 * event, and the first page logs a screen-view analytics event.
 */
package app.doctornotes.state

import analytics.Analytics
import app.format.DateFormatters
import app.medical.MedicalCardRecordModel
import app.navigation.destinations.Destinations.Health.Records.Notes as DestinationEight
import healthevents.LorriBexEvent
import lorribex.LorriBexDispatcher
import logging.logUnexpectedState
import notes.ListItem2 as ListItem
import notes.NotesState
import notes.NotesViewModel
import notes.NotesViewModel.Action
import notes.NotesViewModelImpl
import java.time.ZoneId

/**
 * The date is turned into text here, in the given zone, so the rows carry display text instead of
 * the raw date value.
 */
fun MedicalCardRecordModel.toNote(zoneId: ZoneId): ListItem.Note =
    ListItem.Note(
        id,
        medicalDataId,
        type,
        isRead,
        date.format(DateFormatters.dateLongYearFormatter(zoneId)),
        title,
    )

fun NotesViewModelImpl.reduceNoteEvent(
    state: NotesState,
    event: Action.LoadResult,
    zoneId: ZoneId,
    lorriBexDispatcher: LorriBexDispatcher,
    destination: DestinationEight,
): NotesState =
    when (event) {
        is Action.LoadResult.FirstPageSuccess -> {
            // The empty check and the row mapping use only currentPage.items. The LorriBex event
            // below is given event.notes.items instead.
            val newState = if (event.notes.currentPage.items.isEmpty()) {
                NotesState.EmptyPlaceholderState
            } else {
                NotesState.ListShownState(
                    event.notes.currentPage.items.map {
                        it.toNote(zoneId)
                    }
                )
            }
            // The paged list is stored on the view model so that later retry and bottom-of-list
            // actions know which page to load next.
            notesPagedList = event.notes
            sendLorriBexEvent(
                event.notes.items,
                destination,
                lorriBexDispatcher
            )

            logScreenView(event.notes.currentPage.items.isEmpty())

            newState
        }

        is Action.LoadResult.NextPageSuccess -> {
            when (state) {
                // A next page is expected only while a list is shown. In the other states, the
                // result of logUnexpectedState becomes the state.
                NotesState.EmptyPlaceholderState, NotesState.ErrorState -> {
                    logUnexpectedState(state, event)
                }

                is NotesState.ListShownState -> {
                    // Filtering to Note rows drops the trailing Shim or PaginationError row before
                    // the new page's rows are appended. This keeps the loading indicator from
                    // staying in the middle of the list.
                    state.copy(
                        listItems = state.listItems.filterIsInstance<ListItem.Note>()
                            .plus(
                                event.notes.items.map {
                                    it.toNote(zoneId)
                                }
                            )
                    ).also {
                        sendLorriBexEvent(
                            event.notes.items,
                            destination,
                            lorriBexDispatcher
                        )
                    }
                }
            }
        }

        is Action.LoadResult.Failure -> {
            when (state) {
                is NotesState.ListShownState -> {
                    val notes = state.listItems.filterIsInstance<ListItem.Note>()

                    // When the list holds no real notes, for example only the Shim rows from
                    // defaultItems after a retry, there is nothing to keep. In that case a general
                    // error effect is sent and the screen moves to ErrorState.
                    if (notes.isNotEmpty()) {
                        // Existing notes stay visible. The PaginationError row replaces any Shim
                        // row, and it also blocks further bottom-of-list loads until retry is
                        // pressed.
                        state.copy(
                            listItems = notes.plus(
                                ListItem.PaginationError
                            )
                        )
                    } else {
                        sendEffect(
                            NotesViewModel.Effect.ShowGeneralError(
                                message = event.cause
                            )
                        )
                        NotesState.ErrorState
                    }
                }
                NotesState.EmptyPlaceholderState, NotesState.ErrorState -> {
                    logUnexpectedState(state, event) {
                        "Error cannot be received when state is already error or empty"
                    }
                }
            }
        }
    }

private fun NotesViewModelImpl.logScreenView(isEmpty: Boolean) {
    // destination here is the view model's own property, not the destination parameter that
    // reduceNoteEvent receives.
    Analytics.logEvent(
        "Doctor notes screen view",
        mapOf(
            "doctor id" to destination.doctorId,
            "is empty" to isEmpty,
        ),
    )
}

private fun sendLorriBexEvent(
    items: List<MedicalCardRecordModel>,
    destinations: DestinationEight,
    lorriBexDispatcher: LorriBexDispatcher,
) {
    // DoctorNotesOpened is sent at most once per loaded page. It is sent only when the page has
    // items, at least one of them is read, and tracking is enabled on the destination.
    if (items.isNotEmpty()) {
        val hasReadNotes = items.any {
            it.isRead
        } && destinations.isTrackingEnabled
        if (hasReadNotes) {
            lorriBexDispatcher.onEvent(LorriBexEvent.DoctorNotesOpened)
        }
    }
}
