package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import ixbedex.ui.SelectClinicsScreen
import androidx.compose.material3.SheetState

/**
 * SelectClinicsScreen gets only the destination; the SheetState argument goes unused.
 */
internal val DestinationLambda41: @Composable (Destinations.Screen.IxbeDex, SheetState) -> Unit = { destination, _ ->
    SelectClinicsScreen(
        destination = destination
    )
}
