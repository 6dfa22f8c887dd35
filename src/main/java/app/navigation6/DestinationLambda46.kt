package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import app.terms.ui.ViewTermsScreen
import androidx.compose.material3.SheetState as m3_2

/**
 * ViewTermsScreen gets only the destination; the m3_2 argument goes unused.
 */
internal val DestinationLambda46: @Composable (Destinations.Appointment.ViewTerms, m3_2) -> Unit = { destination, _ ->
    ViewTermsScreen(
        destination = destination
    )
}
