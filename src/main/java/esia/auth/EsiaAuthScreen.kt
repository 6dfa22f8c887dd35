/*
 * Shows the ESIA authentication screen and connects it to a view model that Koin builds with this
 * destination as its parameter. Back and proceed clicks go to the view model as events, and its
 * state flow drives the EsiaAuth content. Its one-off effects are collected once and either show a
 * snackbar or ask the navigator to open a link for a result. A RESULT_OK from that activity sends
 * OnAuthenticated back, which completes the loop. Effects that arrive while the referral holder
 * reports progress are dropped.
 */
package esia.auth

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.navigation4.NavigationBar
import app.navigation4.backButton as backNavigationButton
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.resources.R
import app.settings.EsiaAction as SberPaymentEvent
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralState
import app.ui.compose2.FullScreenLoadingOverlayLayout
import ui.kit.input.AppTheme
import ui.kit.input.gradientStart
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import esia.auth2.BaseViewModel
import esia.auth2.BaseViewModel.EsiaAuthEffect
import esia.auth2.OnAuthenticated
import esia.auth2.OnBackClicked
import esia.auth2.OnProceedClicked
import esia.ui.EsaiAuth as EsiaAuth
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import androidx.compose.material3.Snackbar

@Composable
fun EsiaAuthScreen(destination: Destinations.Flow.EsiaAuth) {
    val navigator: Navigator = koinInject()
    // parametersOf hands the destination to the view model's Koin definition, and koinViewModel
    // returns the same instance across recompositions for the same owner.
    val viewModel: BaseViewModel = koinViewModel { parametersOf(destination) }
    // This launcher is passed to the navigator with each OpenEsiaLink effect; any result code
    // other than RESULT_OK, such as a cancelled flow, is ignored, so the view model gets no event.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onEvent(OnAuthenticated)
        }
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val referralState: ReferralState = koinInject()
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, the collection starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.effects.onEach {
            // While inProgress is true, each effect is skipped rather than queued, so it is lost
            // for good.
            if (referralState.inProgress.value) {
                return@onEach
            }
            // showSnackbar suspends until the snackbar is dismissed, so later effects wait behind
            // it in onEach.
            when (it) {
                is EsiaAuthEffect.ShowError -> snackbarHostState.showSnackbar(it.message)
                is EsiaAuthEffect.OpenEsiaLink -> navigator.navigate(
                    Navigator.Command.OpenForResult(
                        launcher,
                        it.link,
                        SberPaymentEvent.ATTACH
                    )
                )
            }
        }.launchIn(this)
    }

    val context = LocalContext.current
    // In paged presentation mode the snackbar host below omits navigation bar padding.
    val isPresentation = LocalPresentationMode.current is PresentationMode.PagedPresentationMode
    rememberSystemUiController().setNavigationBarColor(AppTheme.Colors.gradientStart(), darkIcons = true)
    Scaffold(topBar = {
        AppTheme.TopBar.NavigationBar(
            title = stringResource(id = R.string.esia),
            navigationButton = backNavigationButton { viewModel.onEvent(OnBackClicked) })
    }, bottomBar = {
        if (isPresentation) {
            Spacer(
                modifier = Modifier.height(0.dp)
            )
        }
    }, snackbarHost = {
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = if (isPresentation) Modifier else Modifier.navigationBarsPadding(),
            snackbar = { Snackbar(it) }
        )
    }, containerColor = AppTheme.Colors.gradientStart()) {
        // The Scaffold's inner padding keeps the content clear of the top bar.
        Box(modifier = Modifier.padding(it)) {
            EsiaAuth(state = state) {
                viewModel.onEvent(OnProceedClicked)
            }
        }
    }
    FullScreenLoadingOverlayLayout(false)
}
