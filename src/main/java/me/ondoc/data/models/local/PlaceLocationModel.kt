package me.ondoc.data.models.local

import com.google.android.libraries.places.compat.Place
import java.io.Serializable

/**
 * A chosen place: its coordinates and address text.
 */
class PlaceLocationModel(
    val latitude: Double,
    val longitude: Double,
    val address: String
) : Serializable {

    constructor(place: Place) : this(place.latLng.latitude, place.latLng.longitude, place.address?.toString() ?: "")
}
