package maps

import android.annotation.SuppressLint
import com.google.android.gms.maps.MapView

/** Turns the map's my-location layer (the device's position tracked on the map) on or off. */
@SuppressLint("MissingPermission")
fun MapView.setLocationTracking(enabled: Boolean) {
    getMapAsync { map -> map.isMyLocationEnabled = enabled }
}
