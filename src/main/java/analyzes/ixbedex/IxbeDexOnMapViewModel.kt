package analyzes.ixbedex

import app.store.BaseStore2

/**
 * The subway picker's store: it reduces what the sheet sends ([Effect]) and emits what the sheet
 * does next ([Action]).
 */
abstract class IxbeDexOnMapViewModel(
    initialState: IxbeDexOnMapViewModel.State,
) : BaseStore2<IxbeDexOnMapViewModel.State, IxbeDexOnMapViewModel.Effect, IxbeDexOnMapViewModel.Action>(initialState) {

    /**
     * Holds the search text and the station rows built for it.
     */
    data class State(
        val searchQuery: String,
        val items: List<StationListItem>,
    )

    sealed interface Action {
        object OnBackClicked : Action

        /**
         * Carries the id of the picked station.
         */
        data class OnSubwaySelected(val subwayId: Long) : Action
    }

    /** What the sheet sends: the typed query and the tapped station. */
    sealed interface Effect

}

/** The search text as typed, in the subway and the clinic pickers. */
data class SearchQueryChanged(val query: String) : IxbeDexOnMapViewModel.Effect, ClinicPickerContract.ClinicPickerEvent

/** A tapped row of the station list. */
data class StationClicked(val item: StationListItem) : IxbeDexOnMapViewModel.Effect
