/*
 * Gson-mapped latitude and longitude pair, stored as Float rather than Double.
 */
package doctor

import com.google.gson.annotations.SerializedName

data class CoordinatePoint(
        @SerializedName("latitude")
        var latitude: Float,

        @SerializedName("longitude")
        var longitude: Float
)
