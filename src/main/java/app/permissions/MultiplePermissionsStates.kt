/*
 * Turns a list of runtime permissions into a PermissionsState for Compose. The granted flag starts
 * from each permission's current check and is replaced by the outcome of every request the
 * launcher returns. The rationale flag is asked from the activity each time it is read.
 */
package app.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Builds the [PermissionsState] of several permissions on the activity result API.
 */
object MultiplePermissionsStates {

    @Composable
    fun create(
        permissions: List<String>,
        onPermissionsResult: (Map<String, Boolean>) -> Unit
    ): PermissionsState {
        val context = LocalContext.current
        // Keyed on permissions, so a new list re-checks the grants while the same list keeps its
        // value across recompositions. An empty list counts as granted, because all over nothing
        // is true.
        var granted by remember(permissions) {
            mutableStateOf(permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            })
        }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            granted = permissions.all { result[it] == true }
            onPermissionsResult(result)
        }
        return object : PermissionsState {
            override val allPermissionsGranted: Boolean get() = granted
            override fun launchPermissionRequest() = launcher.launch(permissions.toTypedArray())
            /**
             * Needs the composition's context to be an Activity; for any other context, such as a
             * wrapper, the answer is false.
             */
            override val shouldShowRationale: Boolean
                get() = (context as? Activity)?.let { activity ->
                    permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                } ?: false
        }
    }
}
