/*
 * Renders a clinic-selection screen around a Koin view model built for the given destination. Its
 * collected state drives the bottom bar, the IxbeDex content and a full-screen loading overlay,
 * while back and clinic clicks go back to the view model as events. A coroutine tied to the
 * composition turns general-error effects into snackbars unless the router reports blocking. In
 * paged presentation mode the bottom bar content and navigation-bar padding are dropped.
 */
package ixbedex.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.navigation.destinations.Destinations
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.textlayout.R
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.parameter.parametersOf
import screen.navigation.VmUiScaffoldComposables
import z40.IxbeDex
import app.clinic.select.OnBackClicked
import app.clinic.select.OnClinicSelected
import app.clinic.select.IxbeDexBaseViewModel
import app.clinic.select.IxbeDexBaseViewModel.IxbeDexEffect.ShowGeneralError
import ui.kit.input.AppTheme
import ui.kit.input.screenBackground as toComposeColor
import app.ui.compose2.FullScreenLoadingOverlayLayout

@Composable
fun SelectClinicsScreen(destination: Destinations.Screen.IxbeDex) {
    val bottomBarContent = VmUiScaffoldComposables.contentLambda1
    // Fails with IllegalStateException when no owner is provided; the view model is then scoped to
    // this owner rather than to the composition.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The destination is handed to the Koin definition as a parameter, so the view model is built
    // for this specific destination.
    val viewModel = koinViewModel<IxbeDexBaseViewModel>(
        viewModelStoreOwner = owner,
        parameters = { parametersOf(destination) },
    )
    val koinScope = currentKoinScope()
    // Keyed on the scope, so the router is looked up once per scope instead of on every
    // recomposition.
    val router = remember(koinScope) { koinScope.get<ReferralsDetailsRouter>() }

    // Remembered so queued snackbars survive recomposition.
    val snackbarHostStateDownloadError = remember { SnackbarHostState() }

    val viewFlow = viewModel.effects
    // The Unit key starts collection once on entering composition and cancels it on leaving, since
    // launchIn uses the effect's scope.
    LaunchedEffect(Unit) {
        viewFlow.onEach { effect ->
            // Effects are skipped while the router reports a blocking state
            if (router.isBlocking.value) return@onEach

            // showSnackbar suspends until the snackbar is dismissed, so later effects wait and are
            // handled one at a time; other effect types are ignored here.
            when (effect) {
                is ShowGeneralError -> snackbarHostStateDownloadError.showSnackbar(effect.cause)
                else -> {}
            }
        }.launchIn(this)
    }

    val backgroundColor = AppTheme.Background.toComposeColor()
    val context: Context = LocalContext.current
    val state by viewModel.state.collectAsState()
    // Called on every recomposition, not only once.
    rememberSystemUiController().setSystemBarsColor(backgroundColor, darkIcons = true)
    val isStackScrolled = (LocalPresentationMode.current is PresentationMode.PagedPresentationMode)

    Scaffold(
        modifier = Modifier,
        topBar = {
            NavigationBar(
                style = AppTheme.AppThemeShapes, title = stringResource(R.string.select_company),
                navigationIcon = backButton(onClick = {
                    viewModel.onEvent(OnBackClicked)
                }),
            )
        },
        bottomBar = {
            if (isStackScrolled) {
                // A zero-height spacer keeps the bottom bar slot empty in paged mode.
                Spacer(modifier = Modifier.height(0.dp))
            } else {
                bottomBarContent(state)
            }
        },
        snackbarHost = {
            SnackbarHost(
                snackbarHostStateDownloadError,
                modifier = if (isStackScrolled) Modifier else Modifier.navigationBarsPadding(),
                snackbar = VmUiScaffoldComposables.contentLambda2,
            )
        },
        containerColor = AppTheme.Background.toComposeColor(),
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            IxbeDex(state = state, onClinicSelected = {
                viewModel.onEvent(OnClinicSelected(it))
            })
        }
    }
    // Composed after the Scaffold so that it draws on top of the whole screen.
    FullScreenLoadingOverlayLayout(state.isBlockingLoading)
}
