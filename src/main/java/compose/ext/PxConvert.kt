/*
 * Converts a Dp value to pixels with the current composition's density.
 */
package compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun toPx( value: Dp ): Float {
    return with( LocalDensity.current ) { value.toPx() }
}
