/*
 * Maps each user action on the events screen to its next state, with navigation and page loads as
 * side effects. Paging reads the view model's eventsPagedList and calls loadNextPage or
 * loadFirstPage; their results return through reduceEventsLoad. This reducer only adds the Loading
 * row that marks a load in flight. Most actions return the state unchanged, and some log an
 * unexpected state instead.
 */
package app.events.reducer

import app.navigation.destinations.Destinations
import app.events.EventsBaseViewModel.ViewModelEvent.EventAction
import app.events.EventsContentState
import eventmodel.EventListItem
import app.events.EventsViewModel
import app.events.ListMode
import app.events.defaultItems
import events.fetch.EventsType as FetchType
import logging.logUnexpectedState
import app.navigation8.NavigationCommands

internal fun EventsViewModel.reduce(
    state: EventsContentState,
    event: EventAction,
    mode: ListMode,
    navigation: NavigationCommands<Destinations>
): EventsContentState = when (event) {
    EventAction.Back -> {
        navigation.navigateBack()
        state
    }
    EventAction.LoadMore -> when (state) {
        is EventsContentState.ShownState -> {
            // Any Loading or PaginationError row blocks a new request. Repeated scroll triggers
            // therefore cannot start a duplicate load, and after an error only Retry resumes
            // paging.
            val hasLoaderOrError =
                state.items.any {
                    it is EventListItem.PaginationError || it is EventListItem.Loading
                }

            if (hasLoaderOrError) {
                state
            } else {
                val isLastPage = eventsPagedList.isLastPage

                // On the last page nothing is requested and the state stays as it is.
                if (!isLastPage) {
                    loadNextPage(eventsPagedList)
                    state.copy(items = state.items + EventListItem.Loading)
                } else {
                    state
                }
            }
        }
        is EventsContentState.Error,
        is EventsContentState.Empty -> state
    }
    EventAction.Retry -> when (state) {
        is EventsContentState.ShownState -> {
            loadNextPage(eventsPagedList)
            // Only Event rows are kept, so the headers and the PaginationError row are dropped
            // until a LoadedResult rebuilds the list.
            state.copy(items = state.items.filterIsInstance<EventListItem.Event>() + EventListItem.Loading)
        }
        is EventsContentState.Empty -> logUnexpectedState(state, event)
        is EventsContentState.Error -> {
            // From Error, defaultItems are shown in the current mode while the first page reloads.
            val defaultState = EventsContentState.ShownState(defaultItems, mode)
            loadFirstPage(fetchTypeOf(mode))
            defaultState
        }
    }
    is EventAction.Item -> {
        when (state) {
            is EventsContentState.Empty,
            is EventsContentState.Error -> logUnexpectedState(state, event)
            is EventsContentState.ShownState -> {
                // The details mode follows the listMode stored in the state, not the mode
                // argument.
                navigation.forwardTo(
                    Destinations.Events.Details.Destination(
                        eventId = event.item.id,
                        mode = when (state.listMode) {
                            is ListMode.Actual -> Destinations.Events.Details.Destination.Mode.Actual
                            ListMode.Archive -> Destinations.Events.Details.Destination.Mode.Archive
                        },
                        source = "События"
                    )
                )

                state
            }
        }
    }
    is EventAction.EventUpdated -> when (state) {
        is EventsContentState.Error -> logUnexpectedState(state, event)
        is EventsContentState.Empty,
        is EventsContentState.ShownState -> {
            // A changed event reloads from the first page, and the current rows stay until the
            // result arrives.
            loadFirstPage(fetchTypeOf(mode))
            state
        }
    }
    EventAction.Archive -> {
        navigation.forwardTo(
            Destinations.Events.Calendar(
                mode = Destinations.Events.Calendar.Mode.Default
            )
        )

        state
    }
    EventAction.Create -> {
        navigation.forwardTo(
            Destinations.Events.Details.EventDestination(
                Destinations.Events.Details.EventDestination.Mode.Create
            )
        )
        state
    }
}

/**
 * Selects the first-page fetch type matching the list mode.
 */
private fun fetchTypeOf(mode: ListMode): FetchType = when (mode) {
    is ListMode.Actual -> FetchType.ACTUAL
    ListMode.Archive -> FetchType.ARCHIVE
}
