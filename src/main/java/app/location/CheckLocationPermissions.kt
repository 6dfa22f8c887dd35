/*
 * Runs the callback at once when every location permission is already held; otherwise it asks for
 * them through the launcher. When the system says a rationale is due, a snackbar explains why
 * first. onPermissionsGranted is never called after a request, so the launcher's own result
 * handler must handle newly granted permissions.
 */
package app.location

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import app.resources.R
import app.ui.utils.hasPermissions
import app.ui.utils.locationPermissions
import app.ui.utils.shouldShowRationale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Activity.checkLocationPermissions(
    requestLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    showSnackBarWithAction: suspend (message: String, actionLabel: String) -> Boolean,
    scope: CoroutineScope,
    onPermissionsGranted: () -> Unit
) = if (hasPermissions(*locationPermissions())) {
    onPermissionsGranted()
} else if (shouldShowRationale(*locationPermissions())) {
    scope.launch {
        val message = getString(R.string.rationale_location_permission)
        val actionLabel = getString(R.string.ok)

        val shouldContinue = showSnackBarWithAction(message, actionLabel)
        // A false result from the snackbar ends the flow without asking for permissions.
        if (shouldContinue) {
            requestLauncher.launch(locationPermissions())
        }
    }
} else {
    scope.launch {
        requestLauncher.launch(locationPermissions())
    }
}
