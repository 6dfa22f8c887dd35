/*
 * Supplies the banner shown above the card list when no card can become primary: padded, rounded
 * text on the theme blue background, followed by a divider.
 */
package bankcards.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.bgBlue
import ui.kit.input.body
import app.ui.compose2.ListDividerLayout
import ui.kit.resources.StringRes

internal object RenderCardListShownComposables {
    /**
     * Modifier order matters: the outer 16dp padding comes before clip and background, so it stays
     * outside the blue area, while the 12dp by 8dp padding sits inside it. The divider is inset
     * 56dp from the start.
     */
    val emptyStateContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(StringRes.no_primary_card_selected),
            modifier = Modifier.padding(16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.bgBlue())
                .padding(horizontal = 12.dp, vertical = 8.dp),
            style = AppTheme.typography.body()
        )
        ListDividerLayout(modifier = Modifier.padding(start = 56.dp))
    }
}
