package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import esia.auth.EsiaAuthScreen
import androidx.compose.material3.SheetState

/**
 * EsiaAuthScreen gets only the destination; the SheetState argument goes unused.
 */
internal val DestinationLambda42: @Composable (Destinations.Flow.EsiaAuth, SheetState) -> Unit = { destination, _ ->
    EsiaAuthScreen(
        destination = destination
    )
}
