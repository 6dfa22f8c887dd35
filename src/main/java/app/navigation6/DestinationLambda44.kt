package app.navigation6

import androidx.compose.runtime.Composable
import appointment.terms.ui.AcceptTermsScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState

/**
 * AcceptTermsScreen gets only the destination; the SheetState argument goes unused.
 */
internal val DestinationLambda44: @Composable (Destinations.Appointment.AcceptTerms, SheetState) -> Unit = { destination, _ ->
    AcceptTermsScreen(
        destination = destination
    )
}
