/*
 * Renders the phone confirmation step of the appointment flow as a scaffold bound to a view model
 * that holds PhoneConfirmation state and emits effects. User input from the content goes to
 * viewModel.onAction as PhoneChanged, Continue or DismissAction, and the view model answers with
 * new state or effects. Only effects of the Navigate type are handled, by showing their message in
 * a snackbar. The country prefix button starts a separate activity.
 */
package phoneconfirmation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.navigation.destinations.Destinations
import app.navigation4.NavigationBar
import app.navigation4.NavigationBarButton
import app.phoneconfirm.ui.PhoneConfirmationState
import confirmphone.ContinueClicked as Continue
import confirmphone.BackClicked as DismissAction
import confirmphone.PhoneChanged
import confirmphone.BaseConfirmationViewModel as PhoneConfirmationViewModel
import confirmphone.PhoneConfirmation
import confirmphone.BaseConfirmationViewModel.Effect.ShowError as Navigate
import localization.StringRes
import me.ondoc.patient.libs.country.prefix.ui.CountryPrefixSearchActivity
import screen.navigation.vmUiScaffoldWithEffects
import ui.kit.input.AppTheme as UiKitColors

@Composable
fun PhoneConfirmationScreen(
    destination: Destinations.Appointment.ConfirmationStep
) {
    // The type arguments fix which view model, state and effect types the scaffold resolves for
    // this destination.
    vmUiScaffoldWithEffects<PhoneConfirmationViewModel<PhoneConfirmation>, PhoneConfirmation, PhoneConfirmationViewModel.Effect>(
        destination = destination,
        onEffect = { effect, _, snackbarHostState ->
            if (effect is Navigate) {
                // showSnackbar is a suspending call and returns only once the snackbar is
                // dismissed or times out.
                snackbarHostState.showSnackbar(effect.message)
            }
        },
        topBar = { _, viewModel ->
            UiKitColors.Background.NavigationBar(
                title = stringResource(StringRes.confirm_phone_title),
                NavigationBarButton.Close { viewModel.onAction(DismissAction) }
            )
        },
    ) { state, viewModel ->
        val ctx = LocalContext.current
        // The context is captured during composition because CompositionLocals cannot be read
        // inside the click callback that launches the prefix search.
        PhoneConfirmationState(
            state = state,
            onCountryPrefixClicked = { CountryPrefixSearchActivity.launch(ctx) },
            onPhoneUpdated = { viewModel.onAction(PhoneChanged(it)) },
            onContinueClicked = { viewModel.onAction(Continue) },
        )
    }
}
