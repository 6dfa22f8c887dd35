package app.navigation6

import androidx.compose.runtime.Composable
import app.main.DeniedAccessScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState as m3_2

/**
 * DeniedAccessScreen gets only the destination; the m3_2 argument is dropped.
 */
internal val DestinationLambda2: @Composable (Destinations.DeniedAccess, m3_2) -> Unit = { destination, _ ->
    DeniedAccessScreen(
        destination = destination
    )
}
