package tt

import android.content.Context
import android.content.Intent

/**
 * Puts the unread count on the app's launcher icon, through the badge broadcast that launchers
 * with icon badges listen for. A launcher without badges ignores it.
 */
object BadgeHelper {

    fun setBadge(activity: Context, count: Int) {
        val launcher = activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.component ?: return
        activity.sendBroadcast(
            Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", launcher.packageName)
                .putExtra("badge_count_class_name", launcher.className)
        )
    }
}
