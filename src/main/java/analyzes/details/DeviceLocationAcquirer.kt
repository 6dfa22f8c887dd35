/*
 * acquire checks the permissions first, then reads the fused provider's last location and maps it
 * to one of the three results.
 */
package analyzes.details

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import geo.Coordinates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * The device's last known location: Denied without a location permission, Unavailable when the
 * device knows no location (or the location service fails).
 */
class DeviceLocationAcquirer(private val context: Context) : LocationAcquirer {

    /**
     * The permission is checked by hand below, which the lint rule can't see.
     */
    @SuppressLint("MissingPermission")
    override suspend fun acquire(): LocationResult {
        // Either permission is enough, so coarse alone still leads to a read.
        val permitted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!permitted) return LocationResult.Denied

        val location = try {
            LocationServices.getFusedLocationProviderClient(context).lastLocation.await()
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of reporting
            // Unavailable.
            throw cancellation
        } catch (t: Throwable) {
            null
        }
        // A null from the provider, when it has no last location, and a failure caught above both
        // end as Unavailable.
        return location?.let { LocationResult.Acquired(Coordinates(it.latitude, it.longitude)) }
            ?: LocationResult.Unavailable
    }
}
