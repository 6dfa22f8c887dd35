package clinic.groups

import app.navigation8.SharedElement
import app.store.BaseStore
import model.Clinic

/**
 * Store of the list of clinic groups the patient is linked to, loaded page by page.
 */
abstract class ClinicGroupsViewModel(
    initialState: ClinicGroupsViewModel.State,
) : BaseStore<ClinicGroupsViewModel.State, ClinicGroupsViewModel.Event>(initialState) {

    sealed class State {
        data class Loaded(val items: List<ClinicGroupListItem>, val isLoading: Boolean) : State()
        object Error : State()
        object Empty : State()
    }

    sealed interface Event {
        data class Loaded(val clinics: List<Clinic>, val resetItems: Boolean) : Event
        data class GroupRemoved(val id: Long) : Event
        object Error : Event
    }

    /** The end of the list came into view. */
    object ViewImpression : Event

    data class Navigate(val group: Clinic, val hints: SharedElement) : Event

    object Back : Event

    object Refresh : Event

    object Retry : Event

    object CloseTapped : Event
}
