/*
 * Holds ready-made composable slot lambdas with no receiver for the background-less clinic layout.
 * Two draw nothing, and one draws a small gray arrow icon.
 */
package app.clinic.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme
import ui.kit.input.strokeGray
import uikit.R

private object ClinicWithLogoWithoutBackgroundLayoutSingletons {
  val lambda1: @Composable () -> Unit = @Composable {}

  val lambda2: @Composable () -> Unit = @Composable {}

  /**
   * Draws the right-arrow vector at a fixed 16 dp, tinted with the theme's stroke gray and with no
   * content description.
   */
  val lambda3: @Composable () -> Unit = @Composable {
    Icon(imageVector = ImageVector.vectorResource(R.drawable.uikit_ic_arrow_right),
        contentDescription = null, modifier = Modifier.size(size = 16.dp),
        tint = AppTheme.AppThemeColors.strokeGray())
  }
}
