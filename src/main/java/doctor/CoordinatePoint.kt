package doctor

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Float keeps about seven significant digits, which limits coordinate precision.
 */
data class CoordinatePoint(
        @ApiField("latitude")
        var latitude: Float,

        @ApiField("longitude")
        var longitude: Float
)
