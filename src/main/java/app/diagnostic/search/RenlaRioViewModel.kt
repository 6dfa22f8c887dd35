/*
 * Declares the store contract for the screen: RenlaRioState as state, ViewEvent as input and
 * ViewEffect as output. A load failure arrives as OnFailedToLoad and is shown as ShowGeneralError.
 */
package app.diagnostic.search

import app.store.BaseStore2

abstract class RenlaRioViewModel(initialState: RenlaRioState) :
    BaseStore2<RenlaRioState, RenlaRioViewModel.ViewEvent, RenlaRioViewModel.ViewEffect>(
        initialState
    ) {

    sealed interface ViewEvent {
        data class OnFailedToLoad(
            val message: String,
        ) : ViewEvent
    }

    sealed interface ViewEffect {
        data class ShowGeneralError(
            val cause: String,
        ) : ViewEffect
    }
}
