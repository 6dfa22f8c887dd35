package restart

import android.content.Context
import android.content.Intent

/**
 * Starts the app again from its launcher screen in a fresh task and ends this process, so what
 * was stored before the call is read again from a clean start.
 */
fun restartApp(context: Context) {
    val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    context.startActivity(Intent.makeRestartActivityTask(launchIntent.component))
    Runtime.getRuntime().exit(0)
}
