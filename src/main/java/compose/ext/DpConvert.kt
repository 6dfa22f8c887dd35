/*
 * Converts pixel values to Dp with the current composition's density; the Double variant narrows
 * to Float first.
 */
package compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun toDpFromInt( value: Int ): Dp {
    return with( LocalDensity.current ) { value.toDp() }
}

@Composable
fun toDpFromFloat( value: Float ): Dp {
    return with( LocalDensity.current ) { value.toDp() }
}

@Composable
fun toDpFromDouble( value: Double ): Dp {
    return toDpFromFloat( value.toFloat() )
}
