/*
 * Defines the state, event and action types of an abstract orders store built on BaseStore2. State
 * is loading, empty or a list with a loading flag. Events cover a retry, loaded orders with a
 * replace flag, and an update to a single order, and NoAction is the only action.
 */
package analyzes.orders

import app.order.model.AnalyzesOrder
import app.store.BaseStore2

abstract class OrderDetailsBaseViewModel(
    initialState: State
) : BaseStore2<OrderDetailsBaseViewModel.State, OrderDetailsBaseViewModel.Event, OrderDetailsBaseViewModel.Action>(initialState = initialState) {

    sealed interface State {

        object Loading : State

        object Empty : State

        data class OrdersList(
            val orders: List<OrderListItem>,
            val loading: Boolean
        ) : State
    }

    sealed interface Event {

        object OnRetry : Event

        data class OnOrdersLoaded(
            val orders: List<AnalyzesOrder>,
            val replace: Boolean
        ) : Event

        data class OnOrderStateUpdated(val order: AnalyzesOrder) : Event
    }

    sealed interface Action {

        object NoAction : Action
    }
}
