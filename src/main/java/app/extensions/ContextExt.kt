/*
 * Context helpers that delegate bar heights to UI utilities, check connectivity, vibrate, and open
 * app settings, a map location or a Play Store listing.
 */
package app.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.VibrationEffect
import android.provider.Settings
import app.logging.Logger2
import app.ui.utils.getActionBarSize
import app.ui.utils.getStatusBarHeight
import app.ui.util2.MapIntents

fun Context.getActionBarHeight(): Int {
  return getActionBarSize(this)
}

fun Context.getStatusBarHeight(): Int {
  return getStatusBarHeight(this)
}

fun createMarketIntent(packageName: String): Intent {
  return Intent(
    Intent.ACTION_VIEW,
    Uri.parse("market://details?id=$packageName")
  )
}

fun Context.isNetworkAvailable(): Boolean {
  val connectivityManager = getConnectivityManager()
  val networkInfo = connectivityManager.activeNetworkInfo
  // False both when there is no active network and when one exists but is not connected.
  return networkInfo != null && networkInfo.isConnected
}

fun Context.openAppSettings() {
  val intent = Intent()
  intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
  intent.data = Uri.fromParts(
    "package",
    packageName,
    null
  )
  startActivity(intent)
}

fun Context.openLocation(latLng: Pair<Double, Double>) {
  MapIntents.openMap(this, latLng.first, latLng.second)
}

fun Context.openPlayStore(packageName: String?) {
  // A null package name does nothing instead of launching anything.
  packageName ?: return
  try {
    startActivity(createMarketIntent(packageName))
  } catch (e: ActivityNotFoundException) {
    Logger2.logThrowable("", e, "Failed to start activity")
    startActivity(
      Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
      )
    )
  }
}

/**
 * A single 150 ms vibration at the device's default amplitude.
 */
fun Context.vibrate2() {
  getVibrator().vibrate(
    VibrationEffect.createOneShot(
      150,
      VibrationEffect.DEFAULT_AMPLITUDE
    )
  )
}
