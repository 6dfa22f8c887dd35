/*
 * Provides four composable lambdas that each draw the same placeholder box: it fills the parent,
 * is clipped to 12dp rounded corners and is painted with the theme's placeholder color. The four
 * render identically.
 */
package app.health.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.bgPlaceholder

object WidgetsBlockSingletons {
    /**
     * Clip comes before background, so the fill is confined to the rounded shape instead of
     * painting square corners.
     */
    val widgetPreview1: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.AppThemeColors.bgPlaceholder()),
        )
    }

    /**
     * Renders the same as widgetPreview1, but as a separate property it is a distinct lambda
     * instance.
     */
    val widgetPreview2: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.AppThemeColors.bgPlaceholder()),
        )
    }

    val widgetPreview3: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.AppThemeColors.bgPlaceholder()),
        )
    }

    val widgetPreview4: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.AppThemeColors.bgPlaceholder()),
        )
    }
}
