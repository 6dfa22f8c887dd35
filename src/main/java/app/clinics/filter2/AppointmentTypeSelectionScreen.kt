/*
 * Shows the appointment type selection screen by passing its view model, state and effect types to
 * a shared scaffold and sending user actions back as messages. The back button sends
 * OnNavigateBack, picking a type sends OnAppointmentTypeSelected with the chosen value, and a
 * general error effect appears as a snackbar.
 */
package app.clinics.filter2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import quavonia.AppointmentTypeSelectionState
import quavonia.AppointmentTypeSelectionViewModel
import quavonia.OnAppointmentTypeSelected
import quavonia.OnNavigateBack
import app.clinic.search.appointmentTypeSelection
import app.navigation4.NavigationBar
import app.navigation4.backButton as backNavigationIcon
import app.navigation.destinations.Destinations
import app.resources.R
import screen.navigation.vmUiScaffoldWithEffects
import ui.kit.input.AppTheme

@Composable
fun AppointmentTypeSelectionScreen(destination: Destinations.AppointmentTypeSelection) {
    // The three type arguments set which view model is resolved, which state the lambdas receive
    // and which effects reach onEffect.
    vmUiScaffoldWithEffects<AppointmentTypeSelectionViewModel, AppointmentTypeSelectionState, AppointmentTypeSelectionViewModel.Effect>(
        destination = destination,
        onEffect = { effect, _, snackbarHostState ->
            if (effect is AppointmentTypeSelectionViewModel.Effect.ShowGeneralError) {
                snackbarHostState.showSnackbar(effect.cause)
            }
        },
        topBar = { _, viewModel ->
            NavigationBar(
                style = AppTheme.TopBar,
                title = stringResource(R.string.appointment),
                navigationIcon = backNavigationIcon(onClick = { viewModel.send(OnNavigateBack) })
            )
        },
        isLoading = { state -> state.isBlockingLoading }
    ) { state, viewModel ->
        appointmentTypeSelection(
            state = state,
            onTypeSelected = { selection ->
                viewModel.send(
                    OnAppointmentTypeSelected(selection)
                )
            }
        )
    }
}
