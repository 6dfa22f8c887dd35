/*
 * Declares a single hook that maps a pointer event and a size in dp to a dp offset, using the
 * given density.
 */
package app.gesture

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize

interface GestureBoundsProvider {
    fun calculateBounds(density: Density, event: PointerEvent, bounds: DpSize): DpOffset
}
