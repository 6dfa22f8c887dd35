/*
 * Shows the ActDetailsScreen composable for a Destinations.Finances.ActDetails destination through
 * one stored render lambda.
 */
package app.navigation6

import actdetails.ActDetailsScreen
import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import androidx.compose.material3.SheetState

internal object DestinationLambda12 {
    /**
     * The SheetState argument is discarded, and the destination is passed as a named argument.
     */
    val render: @Composable (Destinations.Finances.ActDetails, SheetState) -> Unit = { destination, _ ->
        ActDetailsScreen(destination = destination)
    }
}
