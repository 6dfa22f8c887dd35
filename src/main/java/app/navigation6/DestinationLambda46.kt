package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import app.terms.ui.ViewTermsScreen
import androidx.compose.material3.SheetState

/**
 * ViewTermsScreen gets only the destination; the SheetState argument goes unused.
 */
internal val DestinationLambda46: @Composable (Destinations.Appointment.ViewTerms, SheetState) -> Unit = { destination, _ ->
    ViewTermsScreen(
        destination = destination
    )
}
