/*
 * Starts app logging once. It picks output trees by build type, hands them to Logger2.e and sets
 * the Sentry tags. It then follows the user id: each non-null id goes to both the Firebase and
 * Sentry loggers, while null ids are only logged, and only when logging is enabled.
 */
package logging

import app.config2.AppBuildConfig
import app.config2.BuildType
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.user.UserIdSource
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import logging2.CrashlyticsTree
import logging2.DebugTree
import logging2.FileLogTree
import logging2.SentryTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LoggingFacadeImpl(
    private val firebaseLogger: FirebaseLogger,
    private val sentryLogger: SentryLogger,
    private val userLoggedIdProvider: UserIdSource,
    private val appBuildConfig: AppBuildConfig,
    private val fileReportingTree: FileLogTree
) : LoggingStarter, Loggable by LoggerFactory.create() {

    /**
     * Guards start so that repeated calls add no trees and no second collector.
     */
    private var started = false

    override fun start() {
        if (started) {
            return
        }

        started = true

        // Dev builds keep only debug output. QA builds add file, Crashlytics and Sentry output.
        // Release builds use only Crashlytics and Sentry.
        val trees = when (appBuildConfig.buildType) {
            BuildType.DevBuildType -> arrayOf(DebugTree())
            BuildType.QaBuildType -> arrayOf(
                fileReportingTree,
                DebugTree(),
                CrashlyticsTree(),
                SentryTree
            )
            BuildType.ReleaseBuildType -> arrayOf(CrashlyticsTree(), SentryTree)
        }

        Logger2.e(*trees)

        sentryLogger.setCustomKeys()

        listenUserUpdates()
    }

    /**
     * Collects in a fresh Default-dispatcher scope, and start discards the returned Job.
     */
    private fun listenUserUpdates() = userLoggedIdProvider.userIdState
        .onEach {
            if (logEnabled) {
                Logger2.a(loggerTag, "User ID updated, new ID: $it")
            }
        }
        .filterNotNull()
        .onEach {
            firebaseLogger.setUserId(it)
            sentryLogger.setUserId(it)
        }
        .launchIn(CoroutineScope(Dispatchers.Default))
}
