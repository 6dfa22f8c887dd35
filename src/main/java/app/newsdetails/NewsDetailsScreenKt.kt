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
import app.news.components.NewsDetailsError
import app.news.components.NewsDetailsLoading
import app.news.state.BackClicked
import app.news.state.CallStateChanged
import app.news.state.ClinicClicked
import app.news.state.CloseClicked
import app.news.state.NewsDetailsViewModel
import app.news.state.NewsDetailsViewModel.NewsBottomSheet
import app.news.state.NewsDetailsViewModel.NewsEffect
import app.media.NewsState
import app.news.state.ReloadClicked
import app.news.state.ShareClicked
import app.news.state.ShareStateChanged
import app.news.state.StateChanged
import app.ui.calls.call
import app.ui.util2.dial
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewsDetailsScreen(
    destination: Destinations.NewsDetails,
    bottomSheetState: SheetState,
) {
    val context = LocalContext.current
    // One remembered instance is shared by the ShowSnackbar effect, the clinics sheet and the
    // content, so all of their messages go to the same host.
    val snackbarHostState = remember { SnackbarHostState() }
    // The news id reaches the ViewModel only through these Koin parameters.
    vmUiScaffoldWithBottomSheet<NewsDetailsViewModel, NewsState, NewsEffect, NewsBottomSheet>(
        parameters = { parametersOf(destination.newsId) },
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        onEffect = { effect ->
            when (effect) {
                is NewsEffect.OpenUrl -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(effect.url))
                    context.startActivity(intent)
                }

                is NewsEffect.Dial -> context.dial(effect.phone)
                is NewsEffect.Call -> context.call(effect.phone)
                is NewsEffect.ShowSnackbar -> snackbarHostState.showSnackbar(effect.message)
            }
        },
        sheetContent = { bottomSheet ->
            if (bottomSheet is NewsBottomSheet.Clinics) {
                // Only the Clinics sheet has content here, so any other NewsBottomSheet value
                // leaves the sheet empty.
                ClinicsBottomSheetLayout(
                    clinics = bottomSheet.clinics,
                    snackbarHostState = snackbarHostState,
                    onClinicSelected = { clinicWithLogo -> onEvent(ClinicClicked(clinicWithLogo)) },
                    onCallStateChanged = { callState -> onEvent(CallStateChanged(callState)) },
                )
            }
        },
    ) { state ->
        val scrollState = rememberScrollState()
        // Crossfade only when the kind of screen state changes, not on every update
        updateTransition(state, label = null).Crossfade(contentKey = { it::class }) { screenState ->
            when (screenState) {
                NewsState.Error -> {
                    // The error view builds the retry event itself, and it is forwarded unchanged.
                    NewsDetailsError({ onRetryClicked -> onEvent(onRetryClicked) })
                }

                is NewsState.Content -> {
                    // Arguments are positional, so their order must match NewsDetailsContent's
                    // parameters. Close, reload, back and share are all no-argument lambdas, so
                    // swapping them would still compile. scrollState is remembered outside the
                    // Crossfade, so the scroll position survives a switch to Error or Loading and
                    // back.
                    NewsDetailsContent(
                        screenState,
                        snackbarHostState,
                        scrollState,
                        { changedState -> onEvent(StateChanged(changedState)) },
                        { onEvent(CloseClicked) },
                        { onEvent(ReloadClicked) },
                        { onEvent(BackClicked) },
                        { clinicWithLogo -> onEvent(ClinicClicked(clinicWithLogo)) },
                        { onEvent(ShareClicked) },
                        { callState -> onEvent(CallStateChanged(callState)) },
                        { shareState -> onEvent(ShareStateChanged(shareState)) },
                    )
                }

                NewsState.Loading -> {
                    // Loading offers only a way back, with no retry.
                    NewsDetailsLoading({ onEvent(BackClicked) })
                }

                else -> {}
            }
        }
    }
}
