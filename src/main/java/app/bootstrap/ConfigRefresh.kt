package app.bootstrap

import android.util.Log
import app.config2.AppBuildConfig

/**
 * Notes in the log that the server config refresh for this build has begun.
 */
internal fun AppBuildConfig.onConfigRefreshStarted() {
    Log.d("AppInit", "Config refresh started: $appId at $host")
}
