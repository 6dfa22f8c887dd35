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

/**
 * Each preview is built once and stored, so every read returns the same lambda instance.
 */
object WidgetsBlockSingletons {
    /**
     * All four previews draw the same placeholder-coloured block clipped to a 12 dp rounded shape.
     * Change them together to keep the tiles matching.
     */
    val widgetPreview1: @Composable () -> Unit = {
        DividerDefaults.Block(
            modifier = ShapeModifiers.clip(
                modifier = p_2.f(Modifier, 0.0f, 1, null),
                shape = ReferralState.rounded(Dimens.dp(12)),
            ).background(ThemeColors.color(ColorRole.Placeholder)),
        )
    }

    val widgetPreview2: @Composable () -> Unit = {
        DividerDefaults.Block(
            modifier = ShapeModifiers.clip(
                modifier = p_2.f(Modifier, 0.0f, 1, null),
                shape = ReferralState.rounded(Dimens.dp(12)),
            ).background(ThemeColors.color(ColorRole.Placeholder)),
        )
    }

    val widgetPreview3: @Composable () -> Unit = {
        DividerDefaults.Block(
            modifier = ShapeModifiers.clip(
                modifier = p_2.f(Modifier, 0.0f, 1, null),
                shape = ReferralState.rounded(Dimens.dp(12)),
            ).background(ThemeColors.color(ColorRole.Placeholder)),
        )
    }

    val widgetPreview4: @Composable () -> Unit = {
        DividerDefaults.Block(
            modifier = ShapeModifiers.clip(
                modifier = p_2.f(Modifier, 0.0f, 1, null),
                shape = ReferralState.rounded(Dimens.dp(12)),
            ).background(ThemeColors.color(ColorRole.Placeholder)),
        )
    }
}
