package app.navigation6

import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import savedcards.ui.SavedCardsScreen as savedCardsScreen
import androidx.compose.material3.SheetState as BottomSheetState

internal object DestinationLambda15 {
    /**
     * savedCardsScreen receives only the destination, and the bottom sheet state is dropped.
     */
    val render: @Composable (Destinations.Payment.SavedCardsDestination, BottomSheetState) -> Unit = { destination, _ ->
        savedCardsScreen(destination = destination)
    }
}
