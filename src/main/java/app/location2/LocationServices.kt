/*
 * Extension functions that route location calls through a GoogleApiPartialClient's client. Each
 * does nothing when client is null. A settings check hands its result to the given callback.
 * Removing updates is skipped quietly unless LocationServices.API is connected, while requesting
 * updates throws IllegalStateException in that case.
 */
package app.location2

import android.annotation.SuppressLint
import app.googleapi.GoogleApiPartialClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult

fun GoogleApiPartialClient<*>.checkLocationSettings(settingsRequest: LocationSettingsRequest,
                                                    resultCallback: (LocationSettingsResult) -> Unit) {
    client?.apply {
        LocationServices.SettingsApi.checkLocationSettings(this,
                                                           settingsRequest).setResultCallback(resultCallback)
    }
}

fun GoogleApiPartialClient<*>.removeLocationUpdates(locationListener: LocationListener) = client?.run {
    if (this.hasConnectedApi(LocationServices.API)) {
        LocationServices.FusedLocationApi.removeLocationUpdates(this, locationListener)
    }
}

/**
 * The permission lint check is suppressed, so holding location permission is left to callers.
 */
@SuppressLint("MissingPermission")
fun GoogleApiPartialClient<*>.requestLocationUpdates(locationRequest: LocationRequest,
                                                     locationListener: LocationListener) =
        client?.run {
            // Unlike removal, a disconnected API is an error here, not a silent skip.
            if (!this.hasConnectedApi(LocationServices.API)) {
                throw IllegalStateException("LocationServices.API isn't connected")
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(this,
                                                                     locationRequest,
                                                                     locationListener)
        }
