/*
 * Shows the saved-cards screen for a Destinations.Payment.SavedCardsDestination through one stored
 * render lambda.
 */
package app.navigation6

import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import savedcards.ui.SavedCardsScreen as savedCardsScreen
import androidx.compose.material3.SheetState

internal object DestinationLambda15 {
    /**
     * savedCardsScreen is the import alias of SavedCardsScreen, and the sheet state is ignored.
     */
    val render: @Composable (Destinations.Payment.SavedCardsDestination, SheetState) -> Unit = { destination, _ ->
        savedCardsScreen(destination = destination)
    }
}
