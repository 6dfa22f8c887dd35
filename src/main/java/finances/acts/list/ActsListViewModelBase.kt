package finances.acts.list

import app.network2.PagedList
import app.store.BaseStore2
import finances.acts.model.Act

/** States, events and effects of the acts list screen. */
abstract class ActsListViewModelBase(
    initialState: ActListScreen,
) : BaseStore2<ActListScreen, ActsListEvent, ActsListEffect>(initialState)

sealed interface ActListScreen {
    data object IdleState : ActListScreen
    data object ErrorState : ActListScreen
    data class ActListState(val items: List<ActListItem>) : ActListScreen
}

/** One row: an act, a shimmer while a page loads, or a retry row after a failed page. */
sealed interface ActListItem {
    data class ActItem(val act: Act) : ActListItem
    data object ShimmerItem : ActListItem
    data object LoadingItem : ActListItem
}

sealed interface ActsListEvent
data object BackEvent : ActsListEvent
data object RefreshEvent : ActsListEvent
data object LoadNextEvent : ActsListEvent
data class ActClick(val act: Act) : ActsListEvent
data class PageLoaded(val page: PagedList.Page<Act>) : ActsListEvent
data class Error(val message: String) : ActsListEvent

sealed interface ActsListEffect
data class ShowError(val message: String) : ActsListEffect
