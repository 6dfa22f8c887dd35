package app.navigation6

import androidx.compose.runtime.Composable
import appointment.terms.ui.AcceptTermsScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState as m3_2

/**
 * AcceptTermsScreen gets only the destination; the m3_2 argument goes unused.
 */
internal val DestinationLambda44: @Composable (Destinations.Appointment.AcceptTerms, m3_2) -> Unit = { destination, _ ->
    AcceptTermsScreen(
        destination = destination
    )
}
