package app.navigation6

import androidx.compose.runtime.Composable
import app.clinics.ui.NorneLinScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState

/**
 * The destination itself is dropped; only the SheetState value reaches NorneLinScreen.
 */
internal val DestinationLambda20: @Composable (Destinations.NorneLin, SheetState) -> Unit = { _, bottomSheetState ->
    NorneLinScreen(
        bottomSheetState = bottomSheetState
    )
}
