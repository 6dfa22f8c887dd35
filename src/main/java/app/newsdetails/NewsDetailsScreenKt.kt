/*
 * Shows one news item as a screen whose view model comes from Koin and is created with the
 * destination's news id. The scaffold helper wires that view model to three lambdas. One-shot
 * effects become system intents or snackbar messages. The bottom sheet lists clinics. The current
 * state is drawn with a crossfade between the error, content and loading layouts. Every user
 * action is sent back to the view model as a NewsEvent, except the call button, which dials
 * directly.
 */
package app.newsdetails

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.clinic.ui2.ClinicsBottomSheetLayout
import screen.navigation.vmUiScaffoldWithBottomSheet
import app.navigation.destinations.Destinations
import app.newsdetails.NewsDetailsContent
import app.news.state.ErrorState as NewsDetailsError
import app.news.state.LoadingStateLayout as NewsDetailsLoading
import app.news.state.NewsDetailsViewModel
import app.media.NewsListEvent as NewsBottomSheet
import app.media.BaseViewModel.NewsEffect
import app.media.BaseViewModel.NewsEvent
import app.media.NewsState
import app.ui.utils.call
import androidx.core.text.HtmlCompat
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Needs the opt-in because SheetState is an experimental Material 3 API. The caller owns
 * bottomSheetState, so the sheet's open or closed state lives outside this screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewsDetailsScreen(
    destination: Destinations.NewsDetails,
    bottomSheetState: SheetState,
) {
    val context = LocalContext.current
    // Remembered so the effect handler, the sheet and the scaffold share one host across
    // recompositions. Without remember, queued snackbars would be lost.
    val snackbarHostState = remember { SnackbarHostState() }
    // The news id reaches Koin's factory only when the view model is first created for this owner.
    // Later recompositions get the same instance back.
    val viewModel: NewsDetailsViewModel = koinViewModel { parametersOf(destination.newsId) }
    // The type arguments fix the state, effect and sheet types that the three lambdas below
    // receive.
    vmUiScaffoldWithBottomSheet<NewsDetailsViewModel, NewsState, NewsEffect, NewsBottomSheet>(
        viewModel = viewModel,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        onEffect = { effect ->
            when (effect) {
                is NewsEffect.OpenUrl -> {
                    // The URL string is parsed as is, and the system picks an app that can view
                    // it.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(effect.url))
                    context.startActivity(intent)
                }

                is NewsEffect.ShareUrl -> context.startActivity(
                    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, effect.url), null)
                )
                is NewsEffect.OpenDialog -> snackbarHostState.showSnackbar(HtmlCompat.fromHtml(effect.htmlText, 0).toString())
                is NewsEffect.ShowError -> snackbarHostState.showSnackbar(effect.error)
            }
        },
        sheetContent = { bottomSheet ->
            if (bottomSheet is NewsBottomSheet.Clinics) {
                // Only the Clinics sheet variant draws anything. Each item keeps just its address
                // and buttons. A clinic click goes through the view model, while a call click
                // dials straight from the context.
                ClinicsBottomSheetLayout(
                    clinicContactState = bottomSheet.items.map { clinicstate.ClinicContact(it.clinicAddress, it.clinicButtons) },
                    snackbarHostState = snackbarHostState,
                    onClinicClicked = { clinicWithLogo -> viewModel.onEvent(NewsEvent.ClinicClicked(clinicWithLogo)) },
                    onCallClicked = { callState -> context.call(callState.phone) },
                )
            }
        },
    ) { state ->
        val scrollState = rememberScrollState()
        // Crossfade only when the kind of screen state changes, not on every update
        updateTransition(state, label = null).Crossfade(contentKey = { it::class }) { screenState ->
            when (screenState) {
                // Initial is drawn with the error layout, and its retry callback forwards the
                // event it gets to the view model unchanged.
                NewsState.Initial -> {
                    NewsDetailsError({ onRetryClicked -> viewModel.onEvent(onRetryClicked) })
                }

                is NewsState.Content -> {
                    // Arguments are positional, so their order must match NewsDetailsContent's
                    // parameters. scrollState is remembered outside the
                    // Crossfade, so the scroll position survives a switch to Error or Loading and
                    // back.
                    NewsDetailsContent(
                        screenState,
                        scrollState,
                        { isLiked -> viewModel.onEvent(if (isLiked) NewsEvent.RecommendationState else NewsEvent.AppDependencies) },
                        { button -> viewModel.onEvent(NewsEvent.NewsEvent(button)) },
                        { viewModel.onEvent(NewsEvent.ErrorResult) },
                        { viewModel.onEvent(NewsEvent.ReferralState) },
                        { shareState -> viewModel.onEvent(NewsEvent.ShareClicked(shareState)) },
                    )
                }

                // The loading layout's callback sends ReferralState, the same event as the fourth
                // Content callback.
                NewsState.Loading -> {
                    NewsDetailsLoading({ viewModel.onEvent(NewsEvent.ReferralState) })
                }

                else -> {}
            }
        }
    }
}
