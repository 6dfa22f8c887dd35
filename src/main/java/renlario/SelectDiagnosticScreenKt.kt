/*
 * Renders a diagnosis selection screen. It gets a view model built for the given destination,
 * collects its state into a scaffold with a top navigation bar and a snackbar host, and sends
 * every user action back to the view model as an event. A coroutine collects the view model's
 * effects and shows general errors as snackbars, but only while the injected blocker does not
 * report itself blocked. The list's bottom-reached callback sends OnBottomReached, so the view
 * model decides what happens at the end of the list.
 */
package renlario

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.navigation.destinations.Destinations
import oblalor.SelectDiagnostic
import app.diagnostic.search.RenlaRioState
import app.diagnostic.search.RenlaRioViewModel
import app.diagnostic.search.BaseViewModel2
import app.diagnostic.search.OnBackClicked
import app.diagnostic.search.OnBottomReached
import app.diagnostic.search.OnRetryClicked
import app.diagnostic.search.SearchQueryChanged as QueryChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import compose.ext.hideKeyboardOnScroll
import compose.ext.onBottomReached
import app.navigation.ui.ReferralsDetailsRouterHolder as EffectsBlocker
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.ui.compose2.FullScreenLoadingOverlayLayout as LoadingOverlay
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import strings.R
import ui.kit.input.AppTheme as AppColors
import ui.kit.input.color
import app.navigation4.backButton as BackButton
import app.navigation4.NavigationBar

@Composable
fun RenlaRioScreen(destination: Destinations.Referrals.RenlaRio) {
    val listState = rememberLazyListState().hideKeyboardOnScroll()

    val bottomBar: @Composable (RenlaRioState) -> Unit = {}
    // Remembered so the same host survives recomposition; the effect collector writes to it and
    // the SnackbarHost below reads from it.
    val snackbarHostState = remember { SnackbarHostState() }
    // The destination is passed as a Koin parameter, so the view model is created with this
    // destination's arguments.
    val viewModel = koinViewModel<RenlaRioViewModel>(
        parameters = { parametersOf(destination) },
    )
    val effectsBlocker = koinInject<EffectsBlocker>()
    // Keyed on Unit, so collection starts once when the screen enters composition. Because
    // launchIn uses the effect's scope, collection is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.effects
            .onEach { effect ->
                // Effects are dropped while the blocker is active
                if (effectsBlocker.isBlocked.value) return@onEach

                when (effect) {
                    is RenlaRioViewModel.ViewEffect.ShowGeneralError -> {
                        // showSnackbar suspends until the snackbar is dismissed, so later effects
                        // wait in onEach until the current message is gone.
                        snackbarHostState.showSnackbar(effect.cause)
                    }
                }
            }
            .launchIn(this)
    }

    val backgroundColor = AppColors.Background.color()
    val context = LocalContext.current
    // Each new state emitted by the view model triggers recomposition of the scaffold content.
    val state by viewModel.state.collectAsState()
    // Sets the system bar colour to the screen background with dark icons. This runs again on
    // every recomposition, not once.
    rememberSystemUiController().setSystemBarsColor(
        color = backgroundColor,
        darkIcons = true,
    )
    // Only the paged presentation mode counts as embedded. In that mode the bottom bar slot is
    // left empty and the snackbar host is not padded above the navigation bar.
    val isEmbedded = LocalPresentationMode.current is PresentationMode.PagedPresentationMode

    Scaffold(
        topBar = {
            AppColors.TopBar.NavigationBar(
                title = stringResource(R.string.search_choose_direction),
                navigationButton = BackButton(
                    onClick = { viewModel.onEvent(OnBackClicked) },
                ),
            )
        },
        bottomBar = {
            if (isEmbedded) {
                // A zero-height spacer fills the slot without taking any space.
                Spacer(Modifier.height(0.dp))
            } else {
                bottomBar(state)
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (isEmbedded) Modifier else Modifier.navigationBarsPadding(),
                snackbar = { Snackbar(it) },
            )
        },
        containerColor = AppColors.Background.color(),
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
        ) {
            // Callbacks are mapped to events. A selected item sends only its name, and the filter
            // sends the raw query text.
            SelectDiagnostic(
                state = state,
                lazyListState = listState.onBottomReached {
                    viewModel.onEvent(OnBottomReached)
                },
                onDiagnosisSelected = { item ->
                    viewModel.onEvent(BaseViewModel2(item.name))
                },
                onFilterUpdated = { query ->
                    viewModel.onEvent(QueryChanged(query))
                },
                onRetryClicked = {
                    viewModel.onEvent(OnRetryClicked)
                },
            )
        }
    }

    LoadingOverlay(false)
}
