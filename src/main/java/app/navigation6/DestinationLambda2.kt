package app.navigation6

import androidx.compose.runtime.Composable
import app.main.DeniedAccessScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState

/**
 * DeniedAccessScreen gets only the destination; the SheetState argument is dropped.
 */
internal val DestinationLambda2: @Composable (Destinations.DeniedAccess, SheetState) -> Unit = { destination, _ ->
    DeniedAccessScreen(
        destination = destination
    )
}
