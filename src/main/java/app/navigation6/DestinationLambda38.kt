/*
 * Shows the SelectServiceScreen composable for a Destinations.SelectServiceDestination through one
 * stored render lambda.
 */
package app.navigation6

import select.service.screen.SelectServiceScreen
import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import androidx.compose.material3.SheetState

internal object DestinationLambda38 {
    /**
     * The SheetState argument is ignored, and the destination is passed by name.
     */
    val render: @Composable (Destinations.SelectServiceDestination, SheetState) -> Unit = { destination, _ ->
        SelectServiceScreen(destination = destination)
    }
}
