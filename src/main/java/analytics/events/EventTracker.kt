/*
 * Sends named analytics events to a metrica reporter, merging each event's own parameters with
 * shared defaults. The instance builds its reporter and default parameters once, at construction.
 * The companion holds one instance and serves as both the Bridarel reporter and a registered
 * logger, sending records and log messages through the same track path. init must run before any
 * companion call, because the instance is lateinit.
 */
package analytics.events

import android.content.Context
import api.model.Analytics
import api.model.LogTags
import api.model.ParamKeys
import app.network3.LoggerRegistry
import app.logging.MessageLogger
import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import bridarel.EventRecord
import bridarel.Bridarel
import bridarel.Reporter

class EventTracker(context: Context, debug: Boolean, logging: Boolean) {
    /**
     * The reporter is activated with the built config first, and only then fetched by the same
     * key.
     */
    private val reporter: IReporter = run {
        val configBuilder = ReporterConfig.newConfigBuilder("YOUR_METRICA_API_KEY")
        if (logging)
            configBuilder.withLogs()

        val config = configBuilder.build()
        YandexMetrica.activateReporter(context, config)
        YandexMetrica.getReporter(context, "YOUR_METRICA_API_KEY")
    }

    /**
     * Holds the Analytics common parameters plus debug, version and host package. Keys in this
     * list replace common parameters that have the same name.
     */
    private val defaultParams: Map<String, Any> = Analytics.instance().commonParams() + arrayOf<Pair<String, Any>>(
        ParamKeys.debugKey() to debug,
        ParamKeys.versionKey() to "0.2.2",
        ParamKeys.hostAppKey() to context.applicationInfo.packageName
    ).toList()

    fun track(eventName: String, eventParams: Map<String, Any>) {
        // Map plus lets the right side win, so defaults replace any event parameter with the same
        // key.
        reporter.reportEvent(eventName, eventParams + defaultParams)
    }


    companion object : Reporter, MessageLogger {
        /**
         * Any track, report or log call before init throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: EventTracker

        fun track(name: String, params: Map<String, Any>) {
            instance.track(name, params)
        }

        fun sendMessage(name: String, message: String) {
            track(name, mapOf(ParamKeys.messageKey() to message))
        }

        /**
         * The instance is set before registering with Bridarel and LoggerRegistry, so callbacks
         * arriving through them find it ready.
         */
        fun init(context: Context, isDebug: Boolean, enableLogging: Boolean) {
            instance = EventTracker(context, isDebug, enableLogging)
            Analytics.instance().activate()
            Bridarel.setReporter(this)
            LoggerRegistry.addLogger(this)
        }

        override fun report(event: EventRecord) {
            track(event.name, event.attributes)
        }

        /**
         * Logged messages become events named by the error tag, with the text under the message
         * key.
         */
        override fun log(message: String) {
            sendMessage(LogTags.errorTag(), message)
        }

    }
}
