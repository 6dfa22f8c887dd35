package support

import android.app.Activity

/**
 * Whether a screen may be started from this activity: only while it is alive, neither finishing
 * nor destroyed. The launchers ask under different names.
 */
object FeatureGate {
    @JvmStatic
    fun isEnabled(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isAvailable(activity: Activity): Boolean = isEnabled(activity)

    @JvmStatic
    fun canOpen(activity: Activity): Boolean = isEnabled(activity)

    @JvmStatic
    fun isAllowed(activity: Activity): Boolean = isEnabled(activity)
}
