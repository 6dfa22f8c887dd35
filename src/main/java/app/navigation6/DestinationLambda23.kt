package app.navigation6

import androidx.compose.runtime.Composable
import app.clinics.filter2.AppointmentTypeSelectionScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState

/**
 * AppointmentTypeSelectionScreen, from clinics filter2, gets only the destination; SheetState unused.
 */
internal val DestinationLambda23: @Composable (Destinations.AppointmentTypeSelection, SheetState) -> Unit = { destination, _ ->
    AppointmentTypeSelectionScreen(
        destination = destination
    )
}
