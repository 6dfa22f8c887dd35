package app.campaign.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import ui.kit.input.AppTheme
import ui.kit.input.disabledGray50Alpha

/**
 * Kept as a val, so every caller receives the same lambda instance instead of a new one.
 */
object CampaignComposables {
    /**
     * Content of an AnimatedVisibility block: a divider in the disabled gray color.
     */
    val dividerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        HorizontalDivider(
            thickness = DividerDefaults.Thickness,
            color = AppTheme.AppThemeShapes.disabledGray50Alpha()
        )
    }
}
