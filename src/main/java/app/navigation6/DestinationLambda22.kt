package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import app.servicedetails.ServiceDetailsScreen as serviceDetailsScreen
import androidx.compose.material3.SheetState

/**
 * Calls the lowercase serviceDetailsScreen; the SheetState argument goes unused here.
 */
internal val DestinationLambda22: @Composable (Destinations.ServiceDetails, SheetState) -> Unit = { destination, _ ->
    serviceDetailsScreen(
        destination = destination
    )
}
