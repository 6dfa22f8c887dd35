/*
 * Shows a success screen for DestinationFourteen inside vmUiScaffold, sending DismissAction to a
 * Koin-provided BaseViewModel from both the system back press and the SuccessShown callback.
 */
package success

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations.Nested.Screens.SubScreens.DestinationFourteen
import docs.success.ui.SuccessShown
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import presentation.BaseViewModel
import success.DismissAction
import presentation.ExpiredTimeState
import screen.navigation.vmUiScaffold

@Composable
fun SuccessScreen(
    destination: DestinationFourteen
) {
    // The destination is handed to Koin's definition as a parameter when it creates this view
    // model.
    val baseViewModel = koinViewModel<BaseViewModel> {
        parametersOf(destination)
    }

    // Back press dismisses the screen the same way the close action does
    BackHandler { baseViewModel.handle(DismissAction) }

    // Both scaffold lambdas ignore their two arguments, and the top bar lambda is empty.
    vmUiScaffold<BaseViewModel, ExpiredTimeState>(
        destination = destination,
        topBar = { _, _ -> },
        content = { _, _ ->
            SuccessShown { baseViewModel.handle(DismissAction) }
        }
    )
}
