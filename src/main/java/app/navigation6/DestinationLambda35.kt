/*
 * Shows the EventDetailsScreen composable for a Destinations.Events.Details.Destination through
 * one stored render lambda.
 */
package app.navigation6

import app.events.ui.EventDetailsScreen
import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import androidx.compose.material3.SheetState

internal object DestinationLambda35 {
    /**
     * Both the destination and the bottom sheet state are forwarded to the screen, in that order.
     */
    val render: @Composable (Destinations.Events.Details.Destination, SheetState) -> Unit = { destination, bottomSheetState ->
        EventDetailsScreen(destination, bottomSheetState)
    }
}
