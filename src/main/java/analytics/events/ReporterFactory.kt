/*
 * Builds and activates a metrica reporter and returns it, with SDK logs only when the flag asks.
 */
package analytics.events

import android.content.Context
import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica

object ReporterFactory {

    fun createReporter(context: Context, isLoggingEnabled: Boolean): IReporter {
        val configBuilder = ReporterConfig.newConfigBuilder("YOUR_METRICA_API_KEY")

        if (isLoggingEnabled) {
            configBuilder.withLogs()
        }

        val reporterConfig = configBuilder.build()

        // Активация репортера и получение его экземпляра
        YandexMetrica.activateReporter(context, reporterConfig)
        // Fetched with the same key as the config, so it returns the reporter just activated.
        return YandexMetrica.getReporter(context, "YOUR_METRICA_API_KEY")
    }
}
