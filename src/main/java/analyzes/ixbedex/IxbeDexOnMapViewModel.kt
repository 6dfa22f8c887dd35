package analyzes.ixbedex

import app.store.BaseStore2

abstract class IxbeDexOnMapViewModel(
    initialState: IxbeDexOnMapViewModel.State,
) : BaseStore2<IxbeDexOnMapViewModel.State, IxbeDexOnMapViewModel.Action, IxbeDexOnMapViewModel.Effect>(initialState) {

    /**
     * Holds the search text and the station rows built for it.
     */
    data class State(
        val searchQuery: String,
        val items: List<StationListItem>,
    )

    sealed interface Effect {
        object OnBackClicked : Effect

        /**
         * Carries the id of the picked station.
         */
        data class OnSubwaySelected(val subwayId: Long) : Effect
    }

    interface Action

}
