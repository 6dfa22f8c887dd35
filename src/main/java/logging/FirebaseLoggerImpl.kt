package logging

import android.app.Activity
import androidx.fragment.app.Fragment
import app.config2.AppBuildConfig
import jf.g_2

internal class FirebaseLoggerImpl(
    private val appBuildConfig: AppBuildConfig
) : FirebaseLogger {

    /**
     * Built on first use, so the commit hash key is set before any user id or screen key.
     */
    private val loggerLazy = lazy {
        g_2.a().apply {
            e("build_commit", appBuildConfig.commitHash)
        }
    }

    override fun setUserId(userId: Long) = getLogger().f(userId.toString())

    override fun logCurrentFragment(fragment: Fragment) =
        getLogger().e("current_fragment", fragment::class.java.name)

    override fun logCurrentActivity(activity: Activity) =
        getLogger().e("current_activity", activity::class.java.name)

    private fun getLogger() = loggerLazy.value
}
