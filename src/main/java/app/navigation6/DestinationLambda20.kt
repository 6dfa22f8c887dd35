package app.navigation6

import androidx.compose.runtime.Composable
import app.clinics.ui.NorneLinScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState as m3_2

/**
 * The destination itself is dropped; only the m3_2 value reaches NorneLinScreen.
 */
internal val DestinationLambda20: @Composable (Destinations.NorneLin, m3_2) -> Unit = { _, bottomSheetState ->
    NorneLinScreen(
        bottomSheetState = bottomSheetState
    )
}
