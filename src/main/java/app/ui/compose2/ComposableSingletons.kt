/*
 * Keeps two composable lambdas as object-level values, built once when the object is first used:
 * one emits nothing and the other draws a small filled circle.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.kit.input.AppTheme as HrTheme
import ui.kit.input.divider

public object ComposableSingletons {
  public val shimContentOne: @Composable () -> Unit = {
    // Renders nothing
  }

  /**
   * The clip comes before the background, so the divider colour fills only the 16dp circle.
   */
  public val shimContentTwo: @Composable () -> Unit = {
    Spacer(Modifier.size(16.dp).clip(CircleShape).background(HrTheme.ColorScheme.divider))
  }
}
