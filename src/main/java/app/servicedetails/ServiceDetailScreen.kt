/*
 * Shows a service's details from a ServiceDetails destination. The screen builds a scaffold whose
 * top bar, taken from ServiceDetailComposables, holds a back button, and puts DetailsShown in the
 * scaffold body. DetailsShown writes the destination's title, then one text line per item, and
 * styles bold items as section headers.
 */
package app.servicedetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation.destinations.Destinations
import campaign.model.CampaignServiceItem
import ui.kit.input.AppTheme
import ui.kit.input.input
import ui.kit.input.title1
import ui.kit.input.title2

@Composable
fun ServiceDetailsScreen(destination: Destinations.ServiceDetails) {
    Box(contentAlignment = Alignment.TopStart) {
        Scaffold(topBar = ServiceDetailComposables.topBarContent) { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues),
                contentAlignment = Alignment.TopStart
            ) {
                // The inner box applies the scaffold's padding values, so the details start below
                // the top bar rather than under it.
                DetailsShown(destination = destination)
            }
        }
    }
}

@Composable
fun DetailsShown(destination: Destinations.ServiceDetails) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title always comes first, above every item, and is styled larger than the item text.
        Text (
            text = destination.title(),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = AppTheme.AppThemeColors.title1()
        )
        // An empty item list leaves only the title. Headers get 32dp top padding instead of 16dp.
        // Only items equal by equals to the last item get a 16dp bottom margin.
        destination.items().forEach { item ->
            Text(
                text = item.name,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = if (item.isHeader()) 32.dp else 16.dp,
                        end = 16.dp,
                        bottom = if (item == destination.items().last()) 16.dp else 0.dp
                    )
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                style =  when (item.isHeader()) {
                            // Headers use the title2 style; every other item uses the input style.
                            true -> AppTheme.AppThemeColors.title2()
                            else -> AppTheme.AppThemeColors.input()
                        }
            )
        }
    }
}

/** Bold items of a campaign service are its section headers. */
private fun CampaignServiceItem.isHeader(): Boolean = isBold
