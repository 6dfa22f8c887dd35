package app.navigation6

import androidx.compose.runtime.Composable
import app.campaign.ui.CampaignScreen
import app.navigation.destinations.Destinations
import androidx.compose.material3.SheetState as m3_2

/**
 * Both the destination and the m3_2 value reach CampaignScreen, the latter as bottomSheetState.
 */
internal val DestinationLambda21: @Composable (Destinations.Campaign, m3_2) -> Unit = { destination, bottomSheetState ->
    CampaignScreen(
        destination = destination,
        bottomSheetState = bottomSheetState
    )
}
