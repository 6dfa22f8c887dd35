/*
 * Gives modal bottom sheets rounded top corners from the big corner-radius dimension and square
 * bottom corners; composable because dimensionResource reads from the composition.
 */
package bottomsheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource

import res.DimenIds

@Composable
fun modalBottomSheetShape(): RoundedCornerShape {
    return RoundedCornerShape(
        topStart = dimensionResource(DimenIds.radius_corner_big),
        topEnd = dimensionResource(DimenIds.radius_corner_big)
    )
}
