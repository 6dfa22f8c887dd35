/*
 * Tracks the most recently started or resumed activity through Application lifecycle callbacks,
 * holding it by weak reference so the tracker does not keep it alive. register installs the
 * callbacks once, and getCurrentActivity then reads the latest reference.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

internal class ActivityTrackerImpl : ActivityTracker {
    /**
     * Null until the first start or resume after register, and null again once that activity has
     * been garbage collected.
     */
    private var currentActivityRef: WeakReference<Activity?> = WeakReference(null)
    private var registered = false
    override fun getCurrentActivity(): Activity? = currentActivityRef.get()

    override fun isRegistered(): Boolean = registered

    override fun register(application: Application) {
        // Prevents a second set of callbacks from being installed; the flag is set only after
        // registration completes.
        if (isRegistered()) return

        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityResumed(activity: Activity) {
                currentActivityRef = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivityRef = WeakReference(activity)
            }

            // Pause, stop and destroy leave the reference alone, so getCurrentActivity can return
            // an activity that is no longer in front until it is collected.
            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}

        })
        registered = true
    }
}
