/*
 * Builds the permission arrays each feature asks for, some chosen by the running Android version,
 * and checks them three ways: live grant state through checkSelfPermission, the arrays a request
 * result returns, and whether the system would still show a rationale. Most members are thin
 * aliases over a few working methods, so a change to those reaches the aliases and most top-level
 * shortcuts too. Fragment overloads go through requireContext and so need an attached fragment.
 */
package app.ui.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Runtime-permission sets the screens ask for, and checks of their state and of request results. */
object PermissionUtils {

    /**
     * Both precise and approximate location; hasPermissions over this array is true only when both
     * are granted.
     */
    fun locationPermissions(): Array<String> =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun getLocationPermissions(): Array<String> = locationPermissions()

    /** Reading shared files needs no permission from Android 13; before that, external storage read (and write up to 9). */
    fun storagePermissions(): Array<String> = when {
        // From API 33 the array is empty: hasPermissions then gives true, since all() holds on
        // nothing, while isGranted gives false because it rejects an empty request.
        Build.VERSION.SDK_INT >= 33 -> emptyArray()
        // API 29 to 32 ask for read access only.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun getStoragePermissions(): Array<String> = storagePermissions()

    fun getFilePermissions(): Array<String> = storagePermissions()

    fun getCameraPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    fun micPermission(): Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    /** Nearby Bluetooth headsets need BLUETOOTH_CONNECT from Android 12; earlier none is asked. */
    fun bluetoothConnectPermission(): Array<String> =
        if (Build.VERSION.SDK_INT >= 31) arrayOf("android.permission.BLUETOOTH_CONNECT") else emptyArray()

    /**
     * Every listed permission must be granted; with no permissions passed the result is true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun hasPermissions(fragment: Fragment, vararg permissions: String): Boolean =
        hasPermissions(fragment.requireContext(), *permissions)

    fun arePermissionsGranted(fragment: Fragment, vararg permissions: String): Boolean =
        hasPermissions(fragment.requireContext(), *permissions)

    /** True when a request answered every permission it asked for with a grant. */
    fun isGranted(permissions: Array<out String>, grantResults: IntArray): Boolean =
        permissions.isNotEmpty() && grantResults.size == permissions.size &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /**
     * Adds a live check on top of the result arrays, so a permission revoked after the answer
     * makes this false.
     */
    fun isGranted(context: Context, permissions: Array<out String>, grantResults: IntArray): Boolean =
        isGranted(permissions, grantResults) && hasPermissions(context, *permissions)

    fun isGranted(fragment: Fragment, permissions: Array<out String>, grantResults: IntArray): Boolean =
        isGranted(fragment.requireContext(), permissions, grantResults)

    fun arePermissionsGranted(permissions: Array<out String>, grantResults: IntArray): Boolean =
        isGranted(permissions, grantResults)

    fun isAllGranted(permissions: Array<out String>, grantResults: IntArray): Boolean = isGranted(permissions, grantResults)

    fun allGranted(permissions: Array<out String>, grantResults: IntArray): Boolean = isGranted(permissions, grantResults)

    /**
     * True if the system would explain any one of them, e.g. camera false and mic true gives true.
     */
    fun shouldShowRationale(fragment: Fragment, vararg permissions: String): Boolean =
        permissions.any { fragment.shouldShowRequestPermissionRationale(it) }

    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    fun needsRationale(fragment: Fragment, vararg permissions: String): Boolean = shouldShowRationale(fragment, *permissions)

    fun needsRationale(activity: Activity, vararg permissions: String): Boolean = shouldShowRationale(activity, *permissions)

    /** A denial the system will no longer ask about: only the app settings can grant it now. */
    fun shouldOpenSettings(fragment: Fragment, permissions: Array<out String>, grantResults: IntArray): Boolean =
        permissions.indices.any {
            // A result missing for this index reads as null and so is not a denial; for results
            // [GRANTED, DENIED] with no rationale for the second permission, this is true.
            grantResults.getOrNull(it) == PackageManager.PERMISSION_DENIED &&
                !fragment.shouldShowRequestPermissionRationale(permissions[it])
        }

    fun shouldOpenSettings(activity: Activity, permissions: Array<out String>, grantResults: IntArray): Boolean =
        permissions.indices.any {
            // Same test as the Fragment form, with the rationale asked of the activity.
            grantResults.getOrNull(it) == PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[it])
        }
}

fun cameraPermissions(): Array<String> = PermissionUtils.getCameraPermissions()

fun storagePermissions(): Array<String> = PermissionUtils.storagePermissions()

/**
 * Builds its own array instead of calling micPermission; both hold only RECORD_AUDIO.
 */
fun micPermissions(): Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

/**
 * Goes through requireContext, so calling it on a detached fragment throws.
 */
fun Fragment.hasPermissions(vararg permissions: String): Boolean = PermissionUtils.hasPermissions(this, *permissions)

fun Fragment.shouldShowRationale(vararg permissions: String): Boolean =
    PermissionUtils.shouldShowRationale(this, *permissions)

fun locationPermissions(): Array<String> = PermissionUtils.locationPermissions()

fun Activity.hasPermissions(vararg permissions: String): Boolean = PermissionUtils.hasPermissions(this, *permissions)

fun Activity.shouldShowRationale(vararg permissions: String): Boolean =
    PermissionUtils.shouldShowRationale(this, *permissions)

/** Notes in the app's preferences that [permission] has been asked for once. */
fun Activity.markAsRequested(permission: String) {
    // Stored under the permission's name in the private requested_permissions preferences file;
    // apply writes it in the background, and a repeat call for the same name just keeps true.
    getSharedPreferences("requested_permissions", Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply()
}
