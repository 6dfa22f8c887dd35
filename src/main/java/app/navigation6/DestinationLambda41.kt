package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import ixbedex.ui.SelectClinicsScreen
import androidx.compose.material3.SheetState as m3_2

/**
 * SelectClinicsScreen gets only the destination; the m3_2 argument goes unused.
 */
internal val DestinationLambda41: @Composable (Destinations.Screen.IxbeDex, m3_2) -> Unit = { destination, _ ->
    SelectClinicsScreen(
        destination = destination
    )
}
