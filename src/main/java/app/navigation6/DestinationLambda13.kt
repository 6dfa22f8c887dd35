/*
 * Shows the ReplenishDepositScreen composable for a Destinations.PaymentArgs.Destination through
 * one stored render lambda.
 */
package app.navigation6

import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import finances.replenish.ui.ReplenishDepositScreen
import androidx.compose.material3.SheetState

internal object DestinationLambda13 {
    /**
     * The SheetState argument is ignored, so the screen receives only its destination.
     */
    val render: @Composable (Destinations.PaymentArgs.Destination, SheetState) -> Unit = { destination, _ ->
        ReplenishDepositScreen(destination = destination)
    }
}
