/*
 * Reports events with session, merchant and host-app parameters attached.
 */
package analytics.events

import android.content.Context
import app.payment6.Merchant
import com.yandex.metrica.IReporter

class ReporterEventHandler(
    context: Context,
    isDebug: Boolean,
    merchantDetails: Merchant,
    private val reporter: IReporter,
    private val sessionHolder: PaymentSession
) : EventHandler {

    private val sessionParams = mapOf(
        KeyContract.debugKey to isDebug.toString(),
        KeyContract.sdkVersionKey to "0.2.2",
        KeyContract.hostAppKey to context.applicationInfo.packageName
    )

    private val merchantParams = mapOf(
        KeyContract.merchantId to merchantDetails.id,
        KeyContract.merchantName to merchantDetails.name,
        KeyContract.merchantUrl to merchantDetails.url
    )

    override fun handleEvent(event: AnalyticsEvent) {
        // Later maps win on key clashes: session id, then merchant, then session params, then the
        // event's extras, then description last. An extra named "session_id" replaces the current
        // id, but description can't be overridden. The session id is read on each call, so a
        // refresh affects every later event.
        val params =
            mapOf(KeyContract.sessionIdKey to sessionHolder.sessionId) + merchantParams + sessionParams + event.additionalParams + mapOf(
                KeyContract.descriptionKey to event.description
            )
        reporter.reportEvent(event.name, params)
    }

    companion object KeyContract{
        const val merchantId = "merchant_id"
        const val merchantName = "merchant_name"
        const val merchantUrl = "merchant_url"
        const val descriptionKey = "description"
        const val debugKey = "is_debug"
        const val hostAppKey = "host_app"
        const val sessionIdKey = "session_id"
        const val sdkVersionKey = "pay_version"
    }
}
