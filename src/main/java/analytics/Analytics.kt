/*
 * Every method of the object and each top-level function ends in logEvent, so all of them write
 * the same log line. setUserId and reset only change the id printed on later lines.
 */
package analytics

import app.logging.Logger2

/**
 * The screens' product-analytics facade. No analytics service is linked in this build, so each
 * event (its name and parameters) goes to the app log under the "Analytics" tag.
 */
object Analytics {

    private const val TAG = "Analytics"

    /**
     * Kept until replaced or reset, and added to every line.
     */
    private var userId: String? = null

    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) {
        // An empty map prints nothing rather than {}, and trim removes only the ends:
        // logEvent("open") with no id gives "open  user=null", and with params {a=1} and id 7 it
        // gives "open {a=1} user=7".
        Logger2.debug(TAG, "$name ${params.takeIf { it.isNotEmpty() } ?: ""} user=$userId".trim())
    }

    fun log(name: String, params: Map<String, Any?> = emptyMap()) = logEvent(name, params)
    fun track(name: String, params: Map<String, Any?> = emptyMap()) = logEvent(name, params)
    fun trackEvent(name: String, params: Map<String, Any?> = emptyMap()) = logEvent(name, params)
    fun reportEvent(name: String, params: Map<String, Any?> = emptyMap()) = logEvent(name, params)
    fun sendEvent(name: String, params: Map<String, Any?> = emptyMap()) = logEvent(name, params)
    fun report(name: String, params: Map<String, Any?> = emptyMap()) = logEvent(name, params)
    /**
     * The screen variants pass no parameters.
     */
    fun logScreen(name: String) = logEvent(name)
    fun sendScreenView(name: String) = logEvent(name)
    fun trackScreenView(name: String) = logEvent(name)

    fun setUserId(id: String?) {
        userId = id
    }

    fun reset() {
        userId = null
    }
}

fun logEvent(eventName: String, params: Map<String, Any?> = emptyMap()) = Analytics.logEvent(eventName, params)

fun track(name: String, params: Map<String, Any?> = emptyMap()) = Analytics.logEvent(name, params)

fun trackEvent(name: String, params: Map<String, Any?> = emptyMap()) = Analytics.logEvent(name, params)

fun trackScreen(name: String) = Analytics.logEvent(name)

fun logScreenShowEvent(name: String, params: Map<String, Any?> = emptyMap()) = Analytics.logEvent(name, params)
