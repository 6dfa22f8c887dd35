/*
 * Turns details events into new states; navigation events call the navigation commands and return
 * the state unchanged. The initial state and every retry come from the same destination mapping,
 * so a retry switches blocking loading back on.
 */
package app.sellador.details

import app.logging.Loggable
import app.logging.createLoggable as provideLogger
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations.Documents.Details.Destination

class DetailsViewModel(
    val destination: Destination.DocumentsDetails,
    val navigation: NavigationCommands<Destination>,
) : DetailsStore(destination.toDetailsShown()), Loggable by provideLogger() {

    override val reducer: (DetailsState, DetailsStore.Event) -> DetailsState = { state, event ->
        when (event) {
            OnBackClicked -> {
                navigation.navigateBack()
                state
            }

            is ErrorIntent -> {
                // The error message goes out as a side effect before the state becomes Error.
                sendSideEffect(DetailsStore.SideEffect.ShowGeneralError(event.errorMessage))
                DetailsState.Error
            }

            OnRetryClicked -> destination.toDetailsShown()

            is OnBlockingLoadingChanged -> when (state) {
                is DetailsState.DetailsShown -> state.copy(isBlockingLoading = event.isBlockingLoading)

                // In Error there are no details to update, so the flag change is dropped.
                DetailsState.Error -> state
            }

            OnSellaDor -> {
                navigation.forwardTo(
                    Destination.DocumentsSuccess(Destination.DocumentsSuccess.Type.Default)
                )
                state
            }
        }
    }
}
