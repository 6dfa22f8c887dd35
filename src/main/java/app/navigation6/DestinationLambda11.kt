/*
 * Shows the ActsScreen composable for a Destinations.Finances.Acts destination through one stored
 * render lambda.
 */
package app.navigation6

import acts.screen.ActsScreen
import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import androidx.compose.material3.SheetState

internal object DestinationLambda11 {
    /**
     * The SheetState argument is ignored, so only the destination reaches the screen.
     */
    val render: @Composable (Destinations.Finances.Acts, SheetState) -> Unit = { destination, _ ->
        ActsScreen(destination = destination)
    }
}
