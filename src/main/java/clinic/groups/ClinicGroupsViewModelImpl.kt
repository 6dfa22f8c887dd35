/*
 * Shows a paged list of clinic groups and reacts to taps, refreshes, retries and removals. Loading
 * the first page and listening for removals both start at construction, and every fetch reports
 * back by dispatching Loaded or Error, so results only change state through reduce. The reducer
 * both computes the next State and starts loads or navigation as side effects. requestPending is
 * shared between page results and paging requests, and Placeholder and Footer items mark the
 * in-flight or failed slot at the list end.
 */
package clinic.groups

import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.logError
import app.logging.loggable
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import clinic.access.ClinicAccessEvent
import clinic.access.ClinicAccessEventSource
import privacy.FetchClinicGroupsUseCase
import clinic.groups.ClinicGroupsViewModel.Event
import clinic.groups.ClinicGroupsViewModel.State
import clinic.navigation.PrivacyDestination
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ClinicGroupsViewModelImpl(
    private val clinicAccessEventsSource: ClinicAccessEventSource,
    private val fetchClinicGroups: FetchClinicGroupsUseCase,
    private val activityNavigation: Navigator,
    private val navigation: NavigationCommands<PrivacyDestination>,
    private val requestLimit: Int,
) : ClinicGroupsViewModel(clinicGroupsInitialState), Loggable by loggable() {

    override val reducer = ::reduce

    // true once a page came back empty or shorter than requestLimit,
    // so no further pages are requested when the end of the list is shown
    private var requestPending = false

    init {
        // resetItems is false so the loaded page replaces the initial placeholders, since
        // appending keeps only real group items.
        loadClinicGroups(offset = 0, resetItems = false)
        listenClinicGroupRemovals()
    }

    private fun reduce(state: State, event: Event): State = when (event) {
        ViewImpression -> {
            if (!requestPending) {
                // Pages only when the last item is a real group, so a trailing Placeholder (load
                // in flight) or Footer (last load failed) blocks duplicate requests; with 20
                // groups shown, the next offset is 20.
                if (state is State.Loaded && state.items.lastOrNull() is ClinicGroupListItem.ClinicGroup) {
                    loadClinicGroups(offset = state.items.size, resetItems = false)
                    state.copy(items = state.items + ClinicGroupListItem.Placeholder)
                } else state
            } else state
        }
        is Navigate -> {
            navigation.forwardTo(
                destination = PrivacyDestination.Clinics.ClinicGroup(clinicGroupId = event.group.id, name = event.group.name),
                sharedElement = event.hints,
            )
            state
        }
        is Back -> {
            activityNavigation.navigate(Navigator.Screen.Back)
            state
        }
        Refresh -> when (state) {
            is State.Loaded -> {
                // Cleared so paging can resume after the reloaded first page, which may be longer
                // than the last page seen.
                requestPending = false
                loadClinicGroups(offset = 0, resetItems = true)
                state.copy(isLoading = true)
            }
            State.Error, State.Empty -> state
        }
        Retry -> when (state) {
            is State.Loaded -> {
                // Counts only real groups, so 20 groups plus a Footer give offset 20, not 21.
                val offset = state.items.count { it is ClinicGroupListItem.ClinicGroup }
                loadClinicGroups(offset = offset, resetItems = false)
                state.copy(
                    items = state.items
                        .filter { it !is ClinicGroupListItem.Footer } + ClinicGroupListItem.Placeholder
                )
            }
            State.Error -> {
                requestPending = false
                loadClinicGroups(offset = 0, resetItems = true)
                // Shows the placeholders again while the first page reloads.
                clinicGroupsInitialState
            }
            // Retry is not expected while nothing is listed; this throws.
            State.Empty -> error("Unexpected state: $state")
        }
        CloseTapped -> {
            navigation.navigateBack()
            state
        }
        is Event.Loaded -> {
            val items = event.clinics.map { ClinicGroupListItem.ClinicGroup(it) }
            // With requestLimit 20, a page of 7 sets this to true and ends paging, and a full page
            // of 20 keeps paging open.
            requestPending = items.isEmpty() || items.size < requestLimit
            if (event.resetItems) {
                if (items.isEmpty()) State.Empty else State.Loaded(items = items, isLoading = false)
            } else {
                // Appending drops placeholders and footers from the current list and keeps
                // existing groups ahead of the new page.
                val updatedItems = if (state is State.Loaded) {
                    state.items
                        .filterIsInstance<ClinicGroupListItem.ClinicGroup>() + items
                } else {
                    items
                }
                when {
                    // Reached only when no groups were held before and the page came back empty.
                    updatedItems.isEmpty() -> State.Empty
                    else -> when (state) {
                        is State.Loaded -> state.copy(items = updatedItems)
                        State.Empty, State.Error -> State.Loaded(items = updatedItems, isLoading = false)
                    }
                }
            }
        }
        is Event.GroupRemoved -> when (state) {
            is State.Loaded -> {
                // Item ids are strings, so the removed id is compared in its string form; removing
                // the last group shows Empty.
                val updatedItems = state.items.filterNot { it.id == event.id.toString() }
                if (updatedItems.isEmpty()) {
                    State.Empty
                } else {
                    state.copy(items = updatedItems)
                }
            }
            // A removal in Error or Empty state throws instead of being ignored.
            State.Error -> error("Clinic group cannot be removed in the error state")
            State.Empty -> error("Clinic group cannot be removed when no clinics")
        }
        Event.Error -> when (state) {
            is State.Loaded -> {
                // if we have at least one page successfully loaded,
                // then show a footer to retry loading more pages
                if (state.items.any { it is ClinicGroupListItem.ClinicGroup }) {
                    state.copy(
                        items = state.items
                            .filterIsInstance<ClinicGroupListItem.ClinicGroup>() + ClinicGroupListItem.Footer,
                        isLoading = false,
                    )
                } else {
                    // No page has loaded yet, so the whole screen switches to the error state.
                    State.Error
                }
            }
            State.Empty -> State.Error
            State.Error -> state
        }
    }

    private fun listenClinicGroupRemovals() {
        // Collected in viewModelScope, so listening stops when the view model is cleared.
        clinicAccessEventsSource.events()
            .filterIsInstance<ClinicAccessEvent.GroupRemoved>()
            .onEach { event -> dispatch(Event.GroupRemoved(event.id)) }
            .launchIn(viewModelScope)
    }

    private fun loadClinicGroups(offset: Int, resetItems: Boolean) {
        viewModelScope.launch {
            // Each call fetches requestLimit items starting at offset; failures dispatch Error
            // before logging, so the footer or error screen appears even if logging fails.
            fetchClinicGroups.fetch(limit = requestLimit, offset = offset)
                .onSuccess { dispatch(Event.Loaded(clinics = it, resetItems = resetItems)) }
                .onFailure {
                    dispatch(Event.Error)
                    logError(loggerTag, it, "Failed to load list with offset $offset")
                }
        }
    }
}
