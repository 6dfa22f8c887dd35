package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import app.newsdetails.NewsDetailsScreen
import androidx.compose.material3.SheetState as m3_2

/**
 * Both the destination and the m3_2 value reach NewsDetailsScreen, the latter as bottomSheetState.
 */
internal val DestinationLambda19: @Composable (Destinations.NewsDetails, m3_2) -> Unit = { destination, bottomSheetState ->
    NewsDetailsScreen(
        destination = destination,
        bottomSheetState = bottomSheetState
    )
}
