/*
 * Accepts no event, and the handler it creates is the no-op handler.
 */
package events

import bridarel.BridarelEvent

open class NoOpEventFilter : EventFilter {

    override fun accepts(eventName: BridarelEvent): Boolean = false

    override fun createHandler(): EventHandler = NoOpEventHandler()
}
