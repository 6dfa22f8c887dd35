package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import app.servicedetails.ServiceDetailsScreen as serviceDetailsScreen
import androidx.compose.material3.SheetState as m3_2

/**
 * Calls the lowercase serviceDetailsScreen; the m3_2 argument goes unused here.
 */
internal val DestinationLambda22: @Composable (Destinations.ServiceDetails, m3_2) -> Unit = { destination, _ ->
    serviceDetailsScreen(
        destination = destination
    )
}
