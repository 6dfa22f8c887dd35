package app.navigation6

import androidx.compose.runtime.Composable
import app.navigation.destinations.Destinations
import app.newsdetails.NewsDetailsScreen
import androidx.compose.material3.SheetState

/**
 * Both the destination and the SheetState value reach NewsDetailsScreen, the latter as bottomSheetState.
 */
internal val DestinationLambda19: @Composable (Destinations.NewsDetails, SheetState) -> Unit = { destination, bottomSheetState ->
    NewsDetailsScreen(
        destination = destination,
        bottomSheetState = bottomSheetState
    )
}
