package appointment.confirmation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.navigation.destinations.Destinations
import app.navigation4.NavigationBar
import app.navigation4.NavigationBarButton
import app.phoneconfirm.ui.PhoneConfirmationState
import confirmphone.BackClicked
import confirmphone.BaseConfirmationViewModel
import confirmphone.ContinueClicked
import confirmphone.PhoneChanged
import confirmphone.PhoneConfirmation
import localization.StringRes
import me.ondoc.patient.libs.country.prefix.ui.CountryPrefixSearchActivity
import screen.navigation.vmUiScaffoldWithEffects
import ui.kit.input.AppTheme

/**
 * The booking flow's phone confirmation step. The view model is built for this destination and
 * executes the flow's ConfirmPhone step with the destination's registry once the phone is confirmed.
 */
@Composable
fun ConfirmationStepScreen(
    destination: Destinations.Appointment.ConfirmationStep,
) {
    vmUiScaffoldWithEffects<BaseConfirmationViewModel<PhoneConfirmation>, PhoneConfirmation, BaseConfirmationViewModel.Effect>(
        destination = destination,
        onEffect = { effect, _, snackbarHostState ->
            if (effect is BaseConfirmationViewModel.Effect.ShowError) {
                snackbarHostState.showSnackbar(effect.message)
            }
        },
        topBar = { _, viewModel ->
            AppTheme.Background.NavigationBar(
                title = stringResource(StringRes.confirm_phone_title),
                NavigationBarButton.Close { viewModel.onAction(BackClicked) }
            )
        },
    ) { state, viewModel ->
        val context = LocalContext.current
        PhoneConfirmationState(
            state = state,
            onCountryPrefixClicked = { CountryPrefixSearchActivity.launch(context) },
            onPhoneUpdated = { viewModel.onAction(PhoneChanged(it)) },
            onContinueClicked = { viewModel.onAction(ContinueClicked) },
        )
    }
}
