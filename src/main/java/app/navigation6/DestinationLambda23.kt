package app.navigation6

import androidx.compose.runtime.Composable
import app.clinics.filter2.AppointmentTypeSelectionScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState as m3_2

/**
 * AppointmentTypeSelectionScreen, from clinics filter2, gets only the destination; m3_2 unused.
 */
internal val DestinationLambda23: @Composable (Destinations.AppointmentTypeSelection, m3_2) -> Unit = { destination, _ ->
    AppointmentTypeSelectionScreen(
        destination = destination
    )
}
