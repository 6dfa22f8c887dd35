/*
 * Holds ready-made composable row-content lambdas for a clinic-with-logo layout. One draws
 * nothing. The other three are identical: each draws the right-arrow drawable, vertically centered
 * in the enclosing row.
 */
package app.clinic.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import uikit.R

private object ClinicWithLogoLayoutSingletons {
  val lambda1: @Composable RowScope.() -> Unit = @Composable {}

  /**
   * Modifier.align comes from the RowScope receiver, so this only applies inside a Row. A null
   * contentDescription marks the arrow as decorative.
   */
  val lambda2: @Composable RowScope.() -> Unit = @Composable {
    Image(painter = painterResource(R.drawable.uikit_ic_arrow_right), contentDescription =
        null, modifier = Modifier.align(alignment = Alignment.CenterVertically))
  }

  val lambda3: @Composable RowScope.() -> Unit = @Composable {
    Image(painter = painterResource(R.drawable.uikit_ic_arrow_right), contentDescription =
        null, modifier = Modifier.align(alignment = Alignment.CenterVertically))
  }

  val lambda4: @Composable RowScope.() -> Unit = @Composable {
    Image(painter = painterResource(R.drawable.uikit_ic_arrow_right), contentDescription =
        null, modifier = Modifier.align(alignment = Alignment.CenterVertically))
  }
}
