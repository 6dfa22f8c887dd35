/*
 * Wraps the full-screen loading overlay in one stored lambda usable as animated-visibility
 * content.
 */
package app.ui.compose2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

public object FullScreenLoadingSingletons {
  public val fullScreenLoadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    FullScreenLoadingOverlayLayout()
  }
}
