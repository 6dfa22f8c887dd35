/*
 * Reduces the result of a temporary-link request against the current list state. Both outcomes act
 * only on ListShown. They clear the blocking loader that the click handlers turned on when they
 * requested the link. A failure then posts an error effect with a readable message. A success
 * navigates to document details with the link URL and its success marker. Any other state goes to
 * logUnexpectedState, and its result is returned.
 */
package app.reducer

import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.signing.MelriRiaViewModelImpl
import app.signing.ListState
import app.signing.SignDocumentsViewModel
import app.signing.SignDocumentsViewModel.SignEvent.LinkLoadEvent
import logging.logUnexpectedState
import app.network2.toReadableMessage

internal fun MelriRiaViewModelImpl.reduce(
    state: ListState,
    event: LinkLoadEvent,
    navigation: NavigationCommands<Destinations>,
): ListState = when (event) {
    is LinkLoadEvent.LinkFailedEvent -> {
        when (state) {
            ListState.Error,
            ListState.AccessDenied,
            ListState.Loading -> logUnexpectedState(state, event)

            is ListState.ListShown -> {
                // Clears the overlay set when the link was requested, then posts the error; the
                // list rows stay as they were.
                state.copy(isBlockingLoading = false)
                    .also {
                        postEffect(
                            SignDocumentsViewModel.SignEffect.ShowErrorEffect(event.cause.toReadableMessage())
                        )
                    }
            }
        }

    }

    is LinkLoadEvent.LinkReceivedEvent -> {
        when (state) {
            ListState.Error,
            ListState.AccessDenied,
            ListState.Loading -> logUnexpectedState(state, event)

            is ListState.ListShown -> {

                state.copy(isBlockingLoading = false)
                    .also {
                        // Navigation runs inside also, so the state returned to the caller already
                        // has the loader cleared.
                        navigation.navigate(Destinations.Documents.Details.Destination.DocumentsDetails(
                            link = event.link.url,
                            successLink = event.link.successUrlContainsString
                        ))
                    }
            }
        }
    }
}
