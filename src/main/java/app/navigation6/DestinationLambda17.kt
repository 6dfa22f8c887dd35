/*
 * Shows the payment success screen for a Destinations.Finances.PaymentSuccess destination through
 * one stored render lambda.
 */
package app.navigation6

import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import finances.payment.ui.PaymentSuccessScreen as paymentSuccessScreen
import androidx.compose.material3.SheetState

internal object DestinationLambda17 {
    /**
     * paymentSuccessScreen is the import alias of PaymentSuccessScreen, and the sheet state is
     * dropped.
     */
    val render: @Composable (Destinations.Finances.PaymentSuccess, SheetState) -> Unit = { destination, _ ->
        paymentSuccessScreen(destination = destination)
    }
}
