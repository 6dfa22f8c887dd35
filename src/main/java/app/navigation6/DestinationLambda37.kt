/*
 * Shows the SelectSpecializationScreen composable for a
 * Destinations.Booking.SelectSpecializationDestination through one stored render lambda.
 */
package app.navigation6

import app.clinics.filter2.SelectSpecializationScreen
import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import androidx.compose.material3.SheetState

internal object DestinationLambda37 {
    /**
     * The screen receives both the destination and the bottom sheet state, passed by position.
     */
    val render: @Composable (Destinations.Booking.SelectSpecializationDestination, SheetState) -> Unit = { destination, bottomSheetState ->
        SelectSpecializationScreen(destination, bottomSheetState)
    }
}
