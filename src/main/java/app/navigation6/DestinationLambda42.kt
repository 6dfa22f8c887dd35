package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import esia.auth.EsiaAuthScreen
import androidx.compose.material3.SheetState as m3_2

/**
 * EsiaAuthScreen gets only the destination; the m3_2 argument goes unused.
 */
internal val DestinationLambda42: @Composable (Destinations.Flow.EsiaAuth, m3_2) -> Unit = { destination, _ ->
    EsiaAuthScreen(
        destination = destination
    )
}
