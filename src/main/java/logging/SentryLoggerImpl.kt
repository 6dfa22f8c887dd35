package logging

import app.config2.AppBuildConfig
import io.sentry.Sentry as k3_2
import io.sentry.protocol.User as b0_2

internal class SentryLoggerImpl(
    private val appBuildConfig: AppBuildConfig
) : SentryLogger {

    override fun setUserId(userId: Long) {
        // The numeric id is converted to a string before being set on the user.
        val user = b0_2().apply { id = userId.toString() }
        k3_2.setUser(user)
    }

    override fun setCustomKeys() {
        k3_2.setTag("build_commit", appBuildConfig.commitHash)
        k3_2.setTag("custom_name", appBuildConfig.customName)
    }
}
