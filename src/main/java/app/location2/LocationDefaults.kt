/*
 * Supplies a fixed fallback point and conversions between LatLng, Location and latitude–longitude
 * pairs. The fallback is built lazily once and exposed as a LatLng, a pair and a Location, both as
 * top-level values and through the LocationDefaults object. LatLng.location builds a new Location
 * on each access.
 */
package app.location2

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Latitude is Double.MIN_VALUE and longitude Double.MAX_VALUE; the derived pair and Location take
 * their values from this LatLng.
 */
val defaultLatLng: LatLng by lazy { LatLng(Double.MIN_VALUE, Double.MAX_VALUE) }

val defaultLatLngPair: Pair<Double, Double> by lazy { defaultLatLng.pair }

val defaultLocation: Location by lazy { defaultLatLng.location }

val LatLng.location: Location
    get() {
        // "gps" only names the provider; no position fix is taken.
        val location = Location("gps")
        location.latitude = latitude
        location.longitude = longitude
        return location
    }

val Location.pair: Pair<Double, Double>
    get() = latitude to longitude

val LatLng.pair: Pair<Double, Double>
    get() = latitude to longitude

/** The default point under the names callers use. */
@get:JvmName("latLngPairValue")
val latLngPair: Pair<Double, Double> get() = defaultLatLngPair

/**
 * Same value as latLngPair, as a plain function.
 */
fun getLatLngPair(): Pair<Double, Double> = defaultLatLngPair

/** The defaults above as callers reach them, LocationDefaults.getX(). */
object LocationDefaults {
    @get:JvmName("defaultLatLngValue")
    val defaultLatLng: LatLng get() = app.location2.defaultLatLng

    fun getDefaultLatLng(): LatLng = app.location2.defaultLatLng

    fun getLatLngPair(): Pair<Double, Double> = defaultLatLngPair

    /**
     * Same as location.pair, as a method on the object.
     */
    fun locationToPair(location: Location): Pair<Double, Double> = location.pair
}
