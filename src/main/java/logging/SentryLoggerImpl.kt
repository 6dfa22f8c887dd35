/*
 * Passes values to the Sentry SDK. The user id becomes the string id of a Sentry User, and the
 * custom keys become build_commit and custom_name tags taken from the build config.
 */
package logging

import app.config2.AppBuildConfig
import io.sentry.Sentry
import io.sentry.protocol.User

internal class SentryLoggerImpl(
    private val appBuildConfig: AppBuildConfig
) : SentryLogger {

    override fun setUserId(userId: Long) {
        val user = User().apply { id = userId.toString() }
        Sentry.setUser(user)
    }

    override fun setCustomKeys() {
        Sentry.setTag("build_commit", appBuildConfig.commitHash)
        Sentry.setTag("custom_name", appBuildConfig.customName)
    }
}
