/*
 * Shows the EventEditScreen composable for a Destinations.Events.Details.EventDestination through
 * one stored render lambda.
 */
package app.navigation6

import app.editor.actions.EventEditScreen
import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import androidx.compose.material3.SheetState

internal object DestinationLambda36 {
    /**
     * The SheetState argument is ignored, so only the destination reaches the editor screen.
     */
    val render: @Composable (Destinations.Events.Details.EventDestination, SheetState) -> Unit = { destination, _ ->
        EventEditScreen(destination = destination)
    }
}
