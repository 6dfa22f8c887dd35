/*
 * Shows a document details screen driven by a DetailsStore through vmUiScaffoldWithEffects. The
 * store's state chooses between the document content and an error layout. The back button and the
 * content's callbacks send intents back to the store, and the store's side effects appear as
 * snackbars. The blocking loader follows the isBlockingLoading flag only while details are shown.
 */
package detailsscreen

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose2.ErrorStateLayout
import detailscontent.DetailsContent
import app.sellador.details.DetailsState
import app.sellador.details.DetailsStore
import app.sellador.details.ErrorIntent
import app.sellador.details.OnBackClicked
import app.sellador.details.OnBlockingLoadingChanged
import app.sellador.details.OnSellaDor
import app.sellador.details.OnRetryClicked
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.navigation.destinations.Destinations.Documents.Details.Destination.DocumentsDetails as DetailsDestination
import screen.navigation.vmUiScaffoldWithEffects
import resources.R

/**
 * The destination is passed unchanged to the scaffold, which supplies the state, store and
 * snackbar host that every lambda below receives.
 */
@Composable
fun DetailsScreen(destination: DetailsDestination) {
    // Render Details UI using vmUiScaffoldWithEffects
    vmUiScaffoldWithEffects(
        destination = destination,
        onEffect = { effect: DetailsStore.SideEffect, _: DetailsStore, snackbarHostState ->
            when (effect) {
                is DetailsStore.SideEffect.ShowGeneralError -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so this
                    // branch does not return until then.
                    snackbarHostState.showSnackbar(effect.message)
                }
            }
        },
        topBar = { _: DetailsState, store: DetailsStore ->
            NavigationBar(
                title = stringResource(R.string.document),
                navigationButton = backButton(
                    onClick = { store.dispatch(OnBackClicked) }
                )
            )
        },
        isLoading = { state: DetailsState ->
            when (state) {
                is DetailsState.DetailsShown -> state.isBlockingLoading
                // Error has no loading flag, so a blocking loader left on by DetailsShown is
                // hidden as soon as the state switches to Error.
                DetailsState.Error -> false
            }
        }
    ) { state: DetailsState, store: DetailsStore ->
        // Crossfade only when the kind of state changes, not on every update
        updateTransition(state, label = null).Crossfade(contentKey = { it::class }) { contentState ->
            when (contentState) {
                is DetailsState.DetailsShown -> {
                    // The content's retry dispatches `OnSellaDor` to run signing again. Its
                    // errors come back through `ErrorIntent`.
                    DetailsContent(
                        state = contentState,
                        onSuccess = { store.dispatch(OnSellaDor) },
                        onError = { cause -> store.dispatch(ErrorIntent(errorMessage = cause)) },
                        onBlockingLoadingChanged = { value -> store.dispatch(OnBlockingLoadingChanged(value)) }
                    )
                }

                DetailsState.Error -> {
                    // Retry here dispatches OnRetryClicked. The content's onSuccess callback sends
                    // a different intent, OnSellaDor.
                    ErrorStateLayout(
                        onRetry = { store.dispatch(OnRetryClicked) }
                    )
                }
            }
        }
    }
}
