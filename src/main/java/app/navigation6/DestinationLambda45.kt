package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import app.terms.ui.AppointmentConfirmationScreen
import androidx.compose.material3.SheetState as m3_2

/**
 * AppointmentConfirmationScreen, from app.terms.ui, gets only the destination; m3_2 is ignored.
 */
internal val DestinationLambda45: @Composable (Destinations.Appointment.Confirm, m3_2) -> Unit = { destination, _ ->
    AppointmentConfirmationScreen(
        destination = destination
    )
}
