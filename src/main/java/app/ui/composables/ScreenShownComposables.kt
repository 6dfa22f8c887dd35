package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Held in an object, so this one empty lambda is always reused.
 */
object ScreenShownComposables {

  // Empty content slot for the swipe-to-dismiss box
  val screenShownLambda1: @Composable RowScope.() -> Unit = {}
}
