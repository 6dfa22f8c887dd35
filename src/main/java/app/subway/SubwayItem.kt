package app.subway

import androidx.annotation.ColorInt

/**
 * A subway station shown beside a clinic: its name, line color and distance in meters.
 */
data class SubwayItem(
    val name: String,
    @ColorInt val color: Int,
    val distance: Int,
)
