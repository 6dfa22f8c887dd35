package talnoren.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.talnoren.ui.ScreenShown
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen.FormActionScreen
import app.navigation.destinations.Destinations
import app.resources.R
import app.settings.EsiaAction
import ui.kit.input.AppTheme.TopBar
import app.navigation4.NavigationBar
import app.navigation4.backButton as backNavigationIcon
import features.talnoren.TalnoRenViewModel
import features.talnoren.TalnoRenViewModel.TalnoRenEffect.OpenEsia
import features.talnoren.TalnoRenViewModel.TalnoRenEffect.ShowGeneralError
import features.talnoren.OnAuthenticated
import features.talnoren.OnBackClicked
import features.talnoren.OnCheckClicked
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import screen.navigation.vmUiScaffoldWithEffects

@Composable
fun TalnoRenScreen(destination: Destinations.DestinationFifteen) {
    val navigator = koinInject<Navigator>()
    // The destination is passed to the ViewModel as a Koin parameter, so each destination gets a
    // ViewModel built from it.
    val vm = koinViewModel<TalnoRenViewModel> { parametersOf(destination) }
    // Only RESULT_OK counts as a successful authentication; a cancelled or failed result sends no
    // event, so the screen stays as it is. This launcher is passed to FormActionScreen, so that
    // screen's result comes back here.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult())
    { if (it.resultCode == Activity.RESULT_OK) vm.onEvent(OnAuthenticated) }

    // The check event is sent from ScreenShown, not from a user tap.
    vmUiScaffoldWithEffects(
        viewModel = vm,
        topBar = { _, _ ->
            TopBar.NavigationBar(
                title = stringResource(R.string.emc_signed_documents_esia_title),
                navigationButton = backNavigationIcon { vm.onEvent(OnBackClicked) }
            )
        },
        onEffect = { effect, _, snackbarHostState ->
            when (effect) {
                is ShowGeneralError -> snackbarHostState.showSnackbar(effect.message)
                is OpenEsia -> navigator.navigate(FormActionScreen(launcher, effect.url, EsiaAction.ATTACH))
            }
        }
    ) { _, _ ->
        ScreenShown { vm.onEvent(OnCheckClicked) }
    }
}
