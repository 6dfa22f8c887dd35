/*
 * Holds one shared composable lambda that draws a right-arrow icon, padded by 16dp and tinted with
 * the theme's stroke gray.
 */
package app.ui.singletons

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.strokeGray
import app.uikit.R

object ServiceBlockSingletons {
    /**
     * Kept as a val, so every caller reuses the same lambda; contentDescription is null, so
     * accessibility services treat the icon as decorative.
     */
    val content: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(
                R.drawable.uikit_ic_arrow_right,
            ),
            contentDescription = null,
            modifier = Modifier.padding(16.dp),
            tint = AppTheme.AppThemeShapes.strokeGray(),
        )
    }
}
