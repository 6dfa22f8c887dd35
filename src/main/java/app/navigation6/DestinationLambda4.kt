/*
 * Shows the ForceAppUpdateScreen composable for a Destinations.Update.ForceUpdateDestination
 * through one stored render lambda.
 */
package app.navigation6

import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import app.update.ui.ForceAppUpdateScreen
import androidx.compose.material3.SheetState

internal object DestinationLambda4 {
    /**
     * Both parameters are ignored, so every such destination draws the same screen.
     */
    val render: @Composable (Destinations.Update.ForceUpdateDestination, SheetState) -> Unit = { _, _ ->
        ForceAppUpdateScreen()
    }
}
