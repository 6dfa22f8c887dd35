package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import appointment.confirmation.ui.ConfirmationStepScreen
import androidx.compose.material3.SheetState as m3_2

/**
 * ConfirmationStepScreen gets only the destination; the m3_2 argument is dropped.
 */
internal val DestinationLambda43: @Composable (Destinations.Appointment.ConfirmationStep, m3_2) -> Unit = { destination, _ ->
    ConfirmationStepScreen(
        destination = destination
    )
}
