/*
 * Base store that fixes the details state, event and side-effect types; its only side effect
 * carries an error message.
 */
package app.sellador.details

import app.store.BaseStore2 as BaseStore

abstract class DetailsStore(initialState: DetailsState) :
    BaseStore<DetailsState, DetailsStore.Event, DetailsStore.SideEffect>(initialState) {

    sealed interface Event
    sealed interface SideEffect {
        data class ShowGeneralError(val message: String) : SideEffect
    }
}
