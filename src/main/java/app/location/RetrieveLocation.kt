/*
 * Reads the fused provider's last known location in a coroutine on the given scope and passes its
 * latitude and longitude to the callback.
 */
package app.location

import android.annotation.SuppressLint
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Nothing here checks permissions, so callers must already hold location permission.
 */
@SuppressLint("MissingPermission")
fun FusedLocationProviderClient.retrieveLocation(
    scope: CoroutineScope,
    onCoordinatesRetrieved: (latitude: Double, longitude: Double) -> Unit
) = scope.launch {
    // The last location is null while no location is known yet
    val location = lastLocation.await() ?: return@launch
    onCoordinatesRetrieved(location.latitude, location.longitude)
}
