package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import finances.payment.ui.SberPaymentScreen
import androidx.compose.material3.SheetState as m3_2

/**
 * Shows the SberPayment screen; the m3_2 argument goes unused here.
 */
internal val DestinationLambda18: @Composable (Destinations.Payment.SberPayment, m3_2) -> Unit = { destination, _ ->
    SberPaymentScreen(
        destination = destination
    )
}
