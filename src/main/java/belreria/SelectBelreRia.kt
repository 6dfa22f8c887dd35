/*
 * Shows a diagnosis search screen for a referral. A view model built by Koin with the navigation
 * destination as its parameter supplies the state that SelectDiagnosis draws, and each user action
 * there goes back to it as an event through onEvent. A one-time effect collects the view model's
 * effects and shows general errors in a snackbar, but drops them while the injected referral
 * holder reports loading. The presentation mode decides whether the snackbar host adds
 * navigation-bar padding.
 */
package belreria

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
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
import app.navigation.destinations.Destinations.Referrals.DiagnosesSearch as NavDestinationKey
import searchui.SelectDiagnosis
import diagnoses.search.DiagnosesSearchViewModel
import diagnoses.search.DiagnosisSelected
import diagnoses.search.OnBackClicked
import diagnoses.search.OnBottomReached
import diagnoses.search.OnRetryClicked
import diagnoses.search.QueryChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.compose2.FullScreenLoadingOverlayLayout
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import resources.R
import ui.systembars.rememberSystemBarsController
import ui.kit.input.UiKitColors as ColorToken
import ui.kit.input.background as color
import app.navigation4.NavigationBar
import app.navigation4.backButton as navigationBarBackButton
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralState

@Composable
fun DiagnosesSearchScreen(destination: NavDestinationKey) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Passing the destination through parametersOf gives the view model the navigation arguments
    // of this screen.
    val viewModel: DiagnosesSearchViewModel = koinViewModel(parameters = { parametersOf(destination) })
    val referralState: ReferralState = koinInject()
    // Keyed on Unit, so collection starts once when the screen enters composition, and
    // launchIn(this) cancels it when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.effects.onEach { effect ->
            if (referralState.isLoading.value) return@onEach
            when (effect) {
                is DiagnosesSearchViewModel.DiagnosesSearchEffect.ShowGeneralError -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so later
                    // effects wait in this collector until then.
                    snackbarHostState.showSnackbar(effect.cause)
                }
                else -> Unit
            }
        }.launchIn(this)
    }

    val backgroundColor = ColorToken.Background.color()
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()
    // Runs on every recomposition and sets the system bars to the screen background with dark
    // icons.
    rememberSystemBarsController().setSystemBarsColor(backgroundColor, darkIcons = true)
    // A paged presentation counts as embedded, and then the snackbar host below skips
    // navigationBarsPadding.
    val isEmbedded = LocalPresentationMode.current is PresentationMode.PagedPresentationMode

    Scaffold(
        topBar = {
            NavigationBar(
                ColorToken.Surface,
                title = stringResource(R.string.diagnosis),
                navigationIcon = navigationBarBackButton(onClick = { viewModel.onEvent(OnBackClicked) }),
            )
        },
        bottomBar = {
            if (isEmbedded) {
                Spacer(Modifier.height(0.dp))
            }
        },
        snackbarHost = {
            SnackbarHost(
                snackbarHostState,
                if (isEmbedded) Modifier else Modifier.navigationBarsPadding(),
            ) { Snackbar(it) }
        },
        containerColor = ColorToken.Background.color()
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            SelectDiagnosis(
                state = state,
                onDiagnosisSelected = { viewModel.onEvent(DiagnosisSelected(it)) },
                onFilterUpdated = { viewModel.onEvent(QueryChanged(it)) },
                onBottomReached = { viewModel.onEvent(OnBottomReached) },
                onRetryClicked = { viewModel.onEvent(OnRetryClicked) }
            )
        }
    }
    // Called with a constant false, so nothing in this screen's state changes what it shows.
    FullScreenLoadingOverlayLayout(false)
}
