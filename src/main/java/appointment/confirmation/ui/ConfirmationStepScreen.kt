package appointment.confirmation.ui

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import phoneconfirmation.ui.PhoneConfirmationScreen

/**
 * The booking flow's phone confirmation step: the phone confirmation screen on this destination, whose
 * view model executes the flow's ConfirmPhone step with the destination's registry.
 */
@Composable
fun ConfirmationStepScreen(
    destination: Destinations.Appointment.ConfirmationStep,
) {
    PhoneConfirmationScreen(destination)
}
