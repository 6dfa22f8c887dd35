/*
 * Provides one composable lambda that draws a placeholder-colored box clipped to 12dp rounded
 * corners, filling whatever space its parent gives.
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

object LaneSingletons {
    /**
     * Stored as a property, so each caller gets the same lambda instance.
     */
    val lanePreview1: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.AppThemeColors.bgPlaceholder()),
        )
    }
}
