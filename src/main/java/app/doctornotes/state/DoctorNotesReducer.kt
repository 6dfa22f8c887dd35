/*
 * Reduces user actions on the doctor notes list into a new NotesState, starting navigation,
 * analytics and page loads as side effects. Paging depends on the notesPagedList that the load
 * reducer stores. A Shim row marks a load in progress, and a PaginationError row marks a failed
 * page. Both rows stop bottom-of-list loading. Retry removes them, and load results replace them.
 * Each page request is started after the new state is built, inside also, so the Shim row is
 * already in the returned state.
 */
package app.doctornotes.state

import analytics.Analytics
import app.navigation.destinations.Destinations.Health.Records.Notes as DestinationEight
import app.navigation7.Navigator
import logging.logUnexpectedState
import notes.ListItem2 as ListItem
import notes.defaultItems
import notes.NotesState
import notes.NotesViewModel.Action
import notes.NotesViewModelImpl

fun NotesViewModelImpl.reduce(
    state: NotesState,
    event: Action.UserAction,
    destination: DestinationEight,
    activityNavigation: Navigator,
): NotesState =
    when (event) {
        // Back navigation uses the view model's own navigator, while opening a note uses the
        // activityNavigation parameter.
        Action.UserAction.OnBackClicked -> {
            navigation.navigateBack()
            state
        }

        is Action.UserAction.OnNoteClicked -> {
            activityNavigation.navigate(
                Navigator.Screen.MedicalRecordDetails.NoteDetails(
                    medicalDataId = event.note.medicalDataId,
                    medicalRecordId = event.note.id,
                ),
            )
            Analytics.logEvent("Doctor note click", mapOf("note name" to event.note.title))

            state
        }

        Action.UserAction.OnRetryClicked -> {
            when (state) {
                NotesState.EmptyPlaceholderState -> logUnexpectedState(state, event)
                is NotesState.ListShownState -> {
                    // Retry drops the PaginationError row, shows a Shim row, and reloads the page
                    // after the one stored in notesPagedList.
                    state.copy(
                        listItems = state.listItems.filterIsInstance<ListItem.Note>()
                            .plus(ListItem.Shim),
                    ).also {
                        loadNotesNextPage(notesPagedList)
                    }
                }

                NotesState.ErrorState -> {
                    // From the full error state, the first page is requested again and
                    // defaultItems are shown while it loads.
                    loadNotesFirstPage(destination.doctorId)
                    NotesState.ListShownState(defaultItems)
                }
            }
        }

        Action.UserAction.OnBottomListReached -> {
            when (state) {
                is NotesState.ListShownState -> {
                    // A Shim row means a request is already running, and a PaginationError row
                    // means the last one failed. In either case, reaching the bottom does nothing,
                    // so duplicate requests are not sent and the user must press retry.
                    if (state.listItems.find {
                            it is ListItem.PaginationError || it is ListItem.Shim
                        } != null) {
                        state
                    } else {
                        val page = notesPagedList
                        // On the last page, nothing is appended, so the list simply ends.
                        if (!page.isLastPage) {
                            state.copy(
                                listItems = state.listItems.plus(ListItem.Shim),
                            ).also {
                                loadNotesNextPage(page)
                            }
                        } else {
                            state
                        }
                    }
                }
                NotesState.EmptyPlaceholderState -> state
                NotesState.ErrorState -> state
            }
        }
        is Action.UserAction.OnNoteUpdated -> {
            when (state) {
                NotesState.EmptyPlaceholderState -> logUnexpectedState(state, event)
                is NotesState.ListShownState -> {
                    state.copy(
                        listItems = state.listItems.map {
                            when (it) {
                                ListItem.PaginationError -> it
                                ListItem.Shim -> it
                                ListItem.EmptyPlaceholder -> it
                                is ListItem.Note -> {
                                    // The matching note is shown as read at once. The first page
                                    // is also requested again, and its result later replaces the
                                    // whole list through reduceNoteEvent.
                                    if (it.id == event.noteId) {
                                        loadNotesFirstPage(destination.doctorId)
                                        it.copy(isRead = true)
                                    } else {
                                        it
                                    }
                                }
                            }
                        }
                    )
                }
                // An update is expected only while a list is shown. In the other states, the
                // result of logUnexpectedState becomes the state.
                NotesState.ErrorState -> logUnexpectedState(state, event)
            }
        }
    }
