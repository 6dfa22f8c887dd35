/*
 * Returns each event unchanged and never holds an event.
 */
package events

import bridarel.BridarelEvent

open class NoOpEventHandler : EventHandler {

    override fun handleEvent(event: BridarelEvent): BridarelEvent = event

    override fun getEvent(): BridarelEvent? = null
}
