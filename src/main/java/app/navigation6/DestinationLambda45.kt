package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import app.terms.ui.AppointmentConfirmationScreen
import androidx.compose.material3.SheetState

/**
 * AppointmentConfirmationScreen, from app.terms.ui, gets only the destination; SheetState is ignored.
 */
internal val DestinationLambda45: @Composable (Destinations.Appointment.Confirm, SheetState) -> Unit = { destination, _ ->
    AppointmentConfirmationScreen(
        destination = destination
    )
}
