package app.health.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.DividerDefaults
import modifiers.ShapeModifiers
import shapes.ReferralState
import theme.ColorRole
import theme.ThemeColors
import units.Dimens

object LaneSingletons {
    /**
     * This draws the same placeholder block as WidgetsBlockSingletons; keep the 12 dp corner and
     * colour role in step with it.
     */
    val lanePreview1: @Composable () -> Unit = {
        DividerDefaults.Block(
            modifier = ShapeModifiers.clip(
                modifier = p_2.f(Modifier, 0.0f, 1, null),
                shape = ReferralState.rounded(Dimens.dp(12)),
            ).background(ThemeColors.color(ColorRole.Placeholder)),
        )
    }
}
