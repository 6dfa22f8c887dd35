/*
 * Declares the single callback through which analytics events get handled.
 */
package analytics.events

interface EventHandler {
    fun handleEvent(event: AnalyticsEvent)
}
