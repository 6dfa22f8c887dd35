/*
 * Transforms an event and may expose an event it holds.
 */
package events

import bridarel.BridarelEvent

interface EventHandler {
    fun handleEvent(event: BridarelEvent) : BridarelEvent
    fun getEvent() : BridarelEvent?
}
