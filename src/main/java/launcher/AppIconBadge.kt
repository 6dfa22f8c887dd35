package launcher

import android.content.Context
import android.content.Intent

/** The count on the app's launcher icon, sent to launchers that take the badge broadcast. */
object AppIconBadge {

    fun update(context: Context, count: Int) {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            .putExtra("badge_count", count)
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra("badge_count_class_name", launcher.className)
        context.sendBroadcast(intent)
    }
}
