/*
 * Splits padding evenly by dividing each side by divideCount. Start and end are resolved for the
 * given layout direction, which defaults to left-to-right.
 */
package compose.ext

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.LayoutDirection

/**
 * Example: 16dp start with divideCount 2 gives 8dp start.
 */
fun PaddingValues.divideInsets( divideCount: Int, layoutDirection: LayoutDirection = LayoutDirection.Ltr ) =
    PaddingValues(
        start = calculateStartPadding( layoutDirection ) / divideCount.toFloat(),
        top = calculateTopPadding() / divideCount.toFloat(),
        end = calculateEndPadding( layoutDirection ) / divideCount.toFloat(),
        bottom = calculateBottomPadding() / divideCount.toFloat(),
    )
