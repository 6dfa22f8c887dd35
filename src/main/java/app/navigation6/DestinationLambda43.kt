package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import appointment.confirmation.ui.ConfirmationStepScreen
import androidx.compose.material3.SheetState

/**
 * ConfirmationStepScreen gets only the destination; the SheetState argument is dropped.
 */
internal val DestinationLambda43: @Composable (Destinations.Appointment.ConfirmationStep, SheetState) -> Unit = { destination, _ ->
    ConfirmationStepScreen(
        destination = destination
    )
}
