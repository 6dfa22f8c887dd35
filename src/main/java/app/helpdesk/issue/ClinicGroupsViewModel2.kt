/*
 * Pages clinic groups into a list that starts from items already loaded. A private reducer turns
 * each event into a new state and also starts loads. Those loads run in viewModelScope and report
 * back by dispatching loaded or failed events to the same reducer. A request counts as pending
 * while a SpacerItem sits in items, and paging stops once the end flag is true. That flag starts
 * from whether the initial item count is a multiple of requestLimit.
 */
package app.helpdesk.issue

import app.logging.logError
import androidx.lifecycle.viewModelScope
import app.di2.UrlHolder
import app.helpdesk.issue.ClinicGroupsViewModel.State as ClinicGroupsState
import app.helpdesk.issues.FetchClinicGroupsUseCase
import app.logging.Loggable
import app.logging.LoggerFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClinicGroupsViewModel2 constructor(
    loadedItems: List<IssueListItem>,
    private val groupsFetcher: FetchClinicGroupsUseCase,
    private val baseUrl: UrlHolder,
    private val requestLimit: Int
) : ClinicGroupsViewModel(
    initialState = ClinicGroupsState(
        items = loadedItems
    )
), Loggable by LoggerFactory.create() {

    /**
     * Keeps the view model so it can read baseUrl and requestLimit and call loadGroups. Its end
     * flag is its only mutable state, and it persists across invocations.
     */
    private class ClinicGroupsReducer(
        private val loadedItems: List<IssueListItem>,
        private val viewModel: ClinicGroupsViewModel2
    ) : (ClinicGroupsState, ClinicGroupsEvent) -> ClinicGroupsState {

        // Computed lazily from the initial items, then updated whenever a page arrives
        private var _isEndReached: Boolean? = null

        private val isEndReached: Boolean?
            get() {
                if (_isEndReached == null) {
                    // requestLimit must be nonzero, or the first read throws ArithmeticException.
                    // Example: 25 items with a limit of 10 leaves 5, a partial last page.
                    _isEndReached = loadedItems.size % viewModel.requestLimit != 0
                }
                return _isEndReached
            }

        override operator fun invoke(
            state: ClinicGroupsState,
            event: ClinicGroupsEvent
        ): ClinicGroupsState {
            return when (event) {
                is ClinicGroupsEvent.OnClinicGroupsLoaded -> {
                    // Items are rebuilt from state.groups rather than state.items before the new
                    // page is appended.
                    state.copy(
                        items = state.groups.plus(
                            elements = event.groups.map { clinic ->
                                clinic.toClinicGroupItem(viewModel.baseUrl.url)
                            }.also {
                                // Only an empty page marks the end. With a limit of 10, a page of
                                // 4 leaves the flag false, so the next end event requests again,
                                // and that empty reply sets it true.
                                _isEndReached = it.isEmpty()
                            }
                        )
                    )
                }
                OnGroupsRetryClicked -> {
                    // The offset counts the groups already held, so 20 loaded groups fetch from
                    // offset 20. Unlike the end event, retry does not check for a pending request.
                    viewModel.loadGroups(offset = state.groups.size)
                    state.copy(
                        items = state.items.plusElement(element = IssueListItem.SpacerItem)
                    )
                }
                OnGroupsEndReached -> {
                    if (isEndReached != true) {
                        // A SpacerItem already in items means a load is pending, so the event is
                        // ignored rather than starting a second request.
                        if (state.items.any { item -> item == IssueListItem.SpacerItem }) {
                            state
                        } else {
                            viewModel.loadGroups(offset = state.groups.size)
                            state.copy(
                                items = state.items.plusElement(element = IssueListItem.SpacerItem)
                            )
                        }
                    } else {
                        state
                    }
                }
                ClinicGroupsEvent.OnGroupsLoadFailed -> {
                    state.copy(
                        items = state.groups.plusElement(element = IssueListItem.EmptyItem)
                    )
                }
            }
        }
    }

    /**
     * The reducer reads requestLimit and baseUrl from this view model only when events arrive, not
     * when it is constructed.
     */
    override val reducer: (ClinicGroupsState, ClinicGroupsEvent) -> ClinicGroupsState =
        ClinicGroupsReducer(
            loadedItems = loadedItems,
            viewModel = this
        )

    /**
     * Returns the launched Job. The success branch and the failure branch of the fetch result each
     * dispatch an event back into the reducer.
     */
    private fun loadGroups(offset: Int): Job = viewModelScope.launch {
        // On failure, OnGroupsLoadFailed replaces items with state.groups plus an EmptyItem.
        groupsFetcher(offset = offset, limit = requestLimit)
            .onSuccess { groups ->
                dispatch(event = ClinicGroupsEvent.OnClinicGroupsLoaded(groups))
            }
            .onFailure { error ->
                dispatch(event = ClinicGroupsEvent.OnGroupsLoadFailed)
                logError(error) { "Failed to load groups with offset: $offset" }
            }
    }

}
