/*
 * Shows the appointment-request-sent screen for a
 * Destinations.ConfirmPersonalInfo.AppointmentRequestSent destination through one stored render
 * lambda.
 */
package app.navigation6

import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import selecttime.AppointmentRequestSentScreen as renderScreen
import androidx.compose.material3.SheetState

internal object DestinationLambda40 {
    /**
     * renderScreen is the import alias of AppointmentRequestSentScreen, and the sheet state is
     * dropped.
     */
    val render: @Composable (Destinations.ConfirmPersonalInfo.AppointmentRequestSent, SheetState) -> Unit = { destination, _ ->
        renderScreen(destination = destination)
    }
}
