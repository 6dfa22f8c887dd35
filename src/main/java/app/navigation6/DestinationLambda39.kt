/*
 * Shows the SelectTimeScreen composable for a Destinations.Booking.DoctorSelectTime destination
 * through one stored render lambda.
 */
package app.navigation6

import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import selecttime.SelectTimeScreen
import androidx.compose.material3.SheetState

internal object DestinationLambda39 {
    /**
     * Both the destination and the bottom sheet state are forwarded to the screen, in that order.
     */
    val render: @Composable (Destinations.Booking.DoctorSelectTime, SheetState) -> Unit = { destination, bottomSheetState ->
        SelectTimeScreen(destination, bottomSheetState)
    }
}
