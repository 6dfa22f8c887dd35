/*
 * Shows the PaymentScreen composable for a Destinations.Finances.PaymentArgs destination through
 * one stored render lambda.
 */
package app.navigation6

import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import finances.payment.ui.PaymentScreen
import androidx.compose.material3.SheetState

internal object DestinationLambda14 {
    /**
     * Unlike most of these lambdas, this one passes the SheetState on to the screen along with the
     * destination.
     */
    val render: @Composable (Destinations.Finances.PaymentArgs, SheetState) -> Unit = { destination, sheetState ->
        PaymentScreen(destination, sheetState)
    }
}
