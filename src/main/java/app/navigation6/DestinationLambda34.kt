/*
 * Shows the EventsScreen composable for a Destinations.Events.EventsDestination through one stored
 * render lambda.
 */
package app.navigation6

import events3.EventsScreen
import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import androidx.compose.material3.SheetState

internal object DestinationLambda34 {
    /**
     * The SheetState argument is ignored, and the destination is passed by name.
     */
    val render: @Composable (Destinations.Events.EventsDestination, SheetState) -> Unit = { destination, _ ->
        EventsScreen(destination = destination)
    }
}
