/*
 * Sorts a pay button into SMALL, MEDIUM or LARGE by converting its pixel width to dp and comparing
 * it with fixed thresholds.
 */
package paybutton

import app.ui.util.toDp

internal enum class ButtonSize {

    SMALL,

    MEDIUM,

    LARGE;

    companion object ButtonSizeFactory {
        fun fromWidthPx(widthInPx: Int): ButtonSize {
            val currentWidthDp = widthInPx.toDp()

            // Thresholds are in dp.
            return when {
                currentWidthDp < 240f -> SMALL
                // Both bounds are inclusive, so exactly 240dp or 300dp is MEDIUM and 300.5dp is
                // LARGE.
                currentWidthDp in 240f..300f -> MEDIUM
                else -> LARGE
            }
        }
    }
}
