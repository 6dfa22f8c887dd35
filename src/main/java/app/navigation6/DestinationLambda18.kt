package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import finances.payment.ui.SberPaymentScreen
import androidx.compose.material3.SheetState

/**
 * Shows the SberPayment screen; the SheetState argument goes unused here.
 */
internal val DestinationLambda18: @Composable (Destinations.Payment.SberPayment, SheetState) -> Unit = { destination, _ ->
    SberPaymentScreen(
        destination = destination
    )
}
