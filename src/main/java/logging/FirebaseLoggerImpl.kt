/*
 * Sends the user id and the class names of the current fragment or activity to Firebase
 * Crashlytics as a user id and custom keys. Every call goes through getLogger, which reads one
 * lazily created instance.
 */
package logging

import android.app.Activity
import androidx.fragment.app.Fragment
import app.config2.AppBuildConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class FirebaseLoggerImpl(
    private val appBuildConfig: AppBuildConfig
) : FirebaseLogger {

    /**
     * Being lazy, Crashlytics is fetched and tagged with the build commit only once, on first use.
     */
    private val loggerLazy = lazy {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("build_commit", appBuildConfig.commitHash)
        }
    }

    override fun setUserId(userId: Long) = getLogger().setUserId(userId.toString())

    override fun logCurrentFragment(fragment: Fragment) =
        getLogger().setCustomKey("current_fragment", fragment::class.java.name)

    override fun logCurrentActivity(activity: Activity) =
        getLogger().setCustomKey("current_activity", activity::class.java.name)

    private fun getLogger() = loggerLazy.value
}
