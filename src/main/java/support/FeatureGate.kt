package support

import android.app.Activity

/**
 * Whether a screen may be started from this activity: until it is destroyed (one that is finishing
 * still starts the next screen, as the house call's form does as it closes). The launchers ask
 * under different names.
 */
object FeatureGate {
    @JvmStatic
    fun isEnabled(activity: Activity): Boolean = !activity.isDestroyed

    @JvmStatic
    fun isAvailable(activity: Activity): Boolean = isEnabled(activity)

    @JvmStatic
    fun canOpen(activity: Activity): Boolean = isEnabled(activity)

    @JvmStatic
    fun isAllowed(activity: Activity): Boolean = isEnabled(activity)
}
