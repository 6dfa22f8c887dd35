/*
 * Shows the PaymentRulesScreen composable for a Destinations.ReducerScope.PaymentRules destination
 * through one stored render lambda.
 */
package app.navigation6

import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import finances.payment.ui.PaymentRulesScreen
import androidx.compose.material3.SheetState

internal object DestinationLambda16 {
    /**
     * The SheetState argument is ignored, so only the destination is forwarded.
     */
    val render: @Composable (Destinations.ReducerScope.PaymentRules, SheetState) -> Unit = { destination, _ ->
        PaymentRulesScreen(destination = destination)
    }
}
