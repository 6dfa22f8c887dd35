/*
 * Shows SignDocumentsViewModel's state through vmUiScaffoldWithEffects, and sends every click back
 * to the store as a UserEvent. The screen keeps no state of its own besides the context. One-off
 * effects are handled apart from the content. Opening a file builds its URL from the effect's base
 * URL, and the effect's message goes to the scaffold's snackbar host. The overlay spinner shows
 * only for a ListShown state with isBlockingLoading, so work on a list already on screen does not
 * replace that list.
 */
package app.documents.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.clinic.originalUrl
import app.navigation.destinations.Destinations.Nested.Screens.SubScreens.DestinationTwelve
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.signing.ListState
import app.signing.SignDocumentsViewModel
import app.signing.SignDocumentsViewModel.SignEffect
import app.signing.SignDocumentsViewModel.SignEvent.UserEvent
import app.ui.compose2.ErrorStateLayout
import docs.list.loading.ListShownState
import docs.list.loading.LoadingState
import resources.R
import screen.navigation.vmUiScaffoldWithEffects

/**
 * The documents to sign and the signed ones (SignDocumentsViewModel): the list, its loading and
 * error states; a signed document's file opens outside the app, errors show in a snackbar.
 */
@Composable
internal fun DocumentsScreen(destination: DestinationTwelve) {
    // Read once here, so the effect handler and the list both use this same context.
    val context = LocalContext.current
    // When originalUrl gives null for the signed file, OpenFileEffect does nothing and no activity
    // is started.
    vmUiScaffoldWithEffects(
        destination = destination,
        onEffect = { effect: SignEffect, _: SignDocumentsViewModel, snackbarHostState ->
            when (effect) {
                is SignEffect.OpenFileEffect ->
                    effect.signedDocument.file.originalUrl(effect.baseUrl.url)?.let { url ->
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                is SignEffect.ShowErrorEffect -> snackbarHostState.showSnackbar(effect.message)
            }
        },
        topBar = { _: ListState, store: SignDocumentsViewModel ->
            NavigationBar(
                title = stringResource(R.string.documents),
                navigationButton = backButton(onClick = { store.dispatch(UserEvent.BackClickedEvent) }),
            )
        },
        isLoading = { state: ListState -> state is ListState.ListShown && state.isBlockingLoading },
    ) { state: ListState, store: SignDocumentsViewModel ->
        when (state) {
            // Loading fills the whole screen. It is separate from the overlay that isLoading gives
            // a list already shown.
            ListState.Loading -> LoadingState()
            // A failed load and refused access look the same and offer the same retry. Retry sends
            // LoadRetryClickedEvent, the same event as a failed page's retry.
            ListState.Error, ListState.AccessDenied -> ErrorStateLayout(
                onRetry = { store.dispatch(UserEvent.LoadRetryClickedEvent) }
            )
            is ListState.ListShown -> ListShownState(
                state = state,
                context = context,
                onBottomReached = { store.dispatch(UserEvent.BottomReachedEvent) },
                onSignedDocumentClicked = { store.dispatch(UserEvent.SignedDocumentClickedEvent(it.item)) },
                onDocumentForSignClicked = { store.dispatch(UserEvent.DocumentForSignClickedEvent(it.item)) },
                onDocumentWithEsiaForSignClicked = { store.dispatch(UserEvent.SignDocWithEsiaClickedEvent(it.item)) },
                onPageLoadRetryClicked = { store.dispatch(UserEvent.LoadRetryClickedEvent) },
                onTaxRequestClicked = { store.dispatch(UserEvent.TaxReferenceClickedEvent) },
                onMedRequestClicked = { store.dispatch(UserEvent.MedReferenceClickedEvent) },
                onSwipeToDismiss = { store.dispatch(UserEvent.ExplanationSwipeEvent) },
            )
        }
    }
}
