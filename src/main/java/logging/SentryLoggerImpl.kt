package logging

import app.config2.AppBuildConfig
import io.sentry.k3_2
import io.sentry.protocol.b0_2

internal class SentryLoggerImpl(
    private val appBuildConfig: AppBuildConfig
) : SentryLogger {

    override fun setUserId(userId: Long) {
        // The numeric id is converted to a string before being set on the user.
        val user = b0_2().apply { p(userId.toString()) }
        k3_2.E(user)
    }

    override fun setCustomKeys() {
        k3_2.D("build_commit", appBuildConfig.commitHash)
        k3_2.D("custom_name", appBuildConfig.customName)
    }
}
