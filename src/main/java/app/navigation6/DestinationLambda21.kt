package app.navigation6

import androidx.compose.runtime.Composable
import app.campaign.ui.CampaignScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState

/**
 * Both the destination and the SheetState value reach CampaignScreen, the latter as bottomSheetState.
 */
internal val DestinationLambda21: @Composable (Destinations.Campaign, SheetState) -> Unit = { destination, bottomSheetState ->
    CampaignScreen(
        destination = destination,
        bottomSheetState = bottomSheetState
    )
}
