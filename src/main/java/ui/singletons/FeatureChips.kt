/*
 * Shows the given strings as chips in a FlowRow, in list order, each with the theme's body text on
 * a light violet background.
 */
package ui.singletons

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLight
import ui.kit.input.body

/** A clinic's features, one rounded chip each, wrapping onto as many rows as they need. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeatureChips(featureChips: List<String>) {
    // The two padding calls add up to 16dp left and right and 12dp on top, and 8dp separates chips
    // within a row and rows from each other; an empty list still takes up the 12dp top padding.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // clip comes before background so the fill is rounded, and padding comes after it so the
        // violet reaches 8dp and 4dp beyond the text.
        featureChips.forEach { feature ->
            Text(
                text = feature,
                style = AppTheme.Typography.body(),
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppTheme.Colors.bgVioletLight())
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            )
        }
    }
}
