package app.navigation6

import app.navigation.destinations.Destinations
import androidx.compose.runtime.Composable
import app.update.ui.ForceAppUpdateScreen
import androidx.compose.material3.SheetState as BottomSheetState

internal object DestinationLambda4 {
    /**
     * Both arguments are ignored, because ForceAppUpdateScreen is called with no parameters.
     */
    val render: @Composable (Destinations.Update.ForceUpdateDestination, BottomSheetState) -> Unit = { _, _ ->
        ForceAppUpdateScreen()
    }
}
