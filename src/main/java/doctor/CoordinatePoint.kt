package doctor

import json.ApiField

/**
 * Float keeps about seven significant digits, which limits coordinate precision.
 */
data class CoordinatePoint(
        @ApiField("latitude")
        var latitude: Float,

        @ApiField("longitude")
        var longitude: Float
)
