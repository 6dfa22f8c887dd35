package geo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A point on the map, in degrees. */
@Parcelize
data class Coordinates(
    val latitude: Double,
    val longitude: Double,
) : Parcelable
