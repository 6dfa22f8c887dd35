/*
 * Converts a node's layout coordinates to a rectangle in root space for the shimmer bounds.
 */
package app.shimmer

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

internal fun LayoutCoordinates.toRect(): Rect {
    return try {
        val offset = positionInRoot()

        // For example, offset (10, 20) and size 100 by 50 give Rect(10, 20, 110, 70).
        Rect(
            left = offset.x,
            top = offset.y,
            right = offset.x + size.width,
            bottom = offset.y + size.height,
        )
    } catch (e: IllegalStateException) {
        Rect.Zero
    }
}
