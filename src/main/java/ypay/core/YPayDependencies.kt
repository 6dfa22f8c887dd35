/*
 * Dependency container for the payment SDK, built from the application context and the payment
 * configuration. Most members are lazy and created on first access. One PaymentSession is shared
 * by the analytics handler and the session-header interceptor inside the network config, so events
 * and requests see the same session.
 */
package ypay.core

import analytics.events.PaymentSession
import analytics.events.ReporterEventHandler
import analytics.events.ReporterFactory
import android.content.Context
import android.content.SharedPreferences
import app.network3.HttpClients
import app.payment3.SessionHeaderInterceptor
import app.payment6.OAuthToken
import app.session.PreferencesSessionState
import app.session.SessionState
import app.telnotia.PaymentConfiguration
import analytics.events.EventHandler as YPayMetrica
import app.network3.NetworkConfig
import okhttp3.Interceptor

internal class YPayDependencies(
    private val applicationContext: Context,
    val config: PaymentConfiguration
) {

    val context: Context get() = applicationContext

    /**
     * The preferences are opened once and then reused for the container's lifetime.
     */
    val preferences: SharedPreferences by lazy { openPreferences(context) }

    /**
     * Created once per container from the configured merchant details.
     */
    val sessionHolder by lazy {
        PaymentSession(
            config.merchantDetails
        )
    }

    val metrica: YPayMetrica by lazy(::createYPayMetrica)

    val networkConfig: NetworkConfig by lazy(::createNetworkConfig)

    // Created eagerly, so the preferences are opened during construction
    val sessionState: SessionState<OAuthToken> = PreferencesSessionState(preferences)

    fun openPreferences(context: Context): SharedPreferences {
        // MODE_PRIVATE keeps this preferences file readable only by the calling app.
        return context.getSharedPreferences("ypay_preferences", Context.MODE_PRIVATE)
    }

    /**
     * Logging follows config.isLogging, and the interceptors carry the shared sessionHolder.
     * Reading networkConfig therefore also creates the session if it does not exist yet.
     */
    fun createNetworkConfig(): NetworkConfig {
        return NetworkConfig(
            config.isLogging,
            HttpClients.createConfigurer(false),
            createInterceptors(sessionHolder),
            null,
            null,
        )
    }

    /**
     * isDebug is fixed to false, while the reporter's logging still follows config.isLogging.
     */
    fun createYPayMetrica(): YPayMetrica = ReporterEventHandler(
        context = applicationContext,
        isDebug = false,
        merchantDetails = config.merchantDetails,
        reporter = ReporterFactory.instance.createReporter(applicationContext, config.isLogging),
        sessionHolder = sessionHolder,
    )

    /**
     * Takes the session as a parameter rather than reading the property, so the caller decides
     * which session the header interceptor attaches.
     */
    fun createInterceptors(sessionHolder: PaymentSession): List<Interceptor> {
        return listOf(
            SessionHeaderInterceptor(sessionHolder),
        )
    }
}
