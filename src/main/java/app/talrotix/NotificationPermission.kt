/*
 * Asks for the notification-posting permission through the given launcher only when it isn't
 * granted, and marks it as requested before launching. When it is already granted, nothing
 * happens.
 */
package app.talrotix

import android.Manifest.permission.POST_NOTIFICATIONS
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import app.ui.utils.hasPermissions as hasPermission
import app.ui.utils.markAsRequested

fun ComponentActivity.requestNotificationPermission(
    requestPermission: ActivityResultLauncher<String>
) {
  if (hasPermission(POST_NOTIFICATIONS)) {
  } else {
    markAsRequested(POST_NOTIFICATIONS)
    requestPermission.launch(POST_NOTIFICATIONS)
  }
}
