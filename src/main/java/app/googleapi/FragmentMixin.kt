package app.googleapi

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient

/**
 * What a search fragment that follows the user's location shares: it is the connection callbacks
 * of its GoogleApiPartialClient, and the hooks its host activity (a SearchCallback) forwards to it.
 * Every hook does nothing unless the fragment overrides it.
 */
interface FragmentMixin : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /** Once the client is connected, location updates can be (re)started. */
    override fun onConnected(bundle: Bundle?) = onResumeLocation()

    /** The client reconnects by itself. */
    override fun onConnectionSuspended(cause: Int) {}

    override fun onConnectionFailed(result: ConnectionResult) = onGoogleApiError(result.errorCode)

    /** Shows Play services' own dialog for an error the user can resolve; others are dropped. */
    fun onGoogleApiError(errorCode: Int) {
        val activity = (this as? Fragment)?.activity ?: return
        val availability = GoogleApiAvailability.getInstance()
        if (availability.isUserResolvableError(errorCode)) {
            availability.getErrorDialog(activity, errorCode, REQUEST_GOOGLE_API_ERROR)?.show()
        }
    }

    fun showLocationMessage(messageRes: Int) {
        val context = (this as? Fragment)?.context ?: return
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
    }

    /** Opens the system location settings. */
    fun onLocationHelpRequested() {
        (this as? Fragment)?.context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    fun onLocationHelpDismissed() {}
    fun onResumeLocation() {}
    fun onLocationReady() {}
    fun onLocationPermissionGranted() {}
    fun onPauseSearch() {}
    fun onSearchResult(resultCode: Int) {}
    fun onAttachFragment() {}

    // Forwarded by the host activity.
    fun connectGoogleApi() {}
    fun disconnectGoogleApi() {}
    fun hideGoogleApiProgress() {}
    fun onSearchReset() {}
    fun refresh() {}
    fun refreshResults() {}
    fun reloadClinics() {}
    fun handleHostCallback() {}
    fun onNavigateBack() {}

    companion object {
        const val REQUEST_GOOGLE_API_ERROR = 9000
    }
}
