/*
 * Decides whether an event is accepted and supplies a handler that processes it.
 */
package events

import bridarel.BridarelEvent

interface EventFilter {

    fun accepts(eventName: BridarelEvent): Boolean
    fun createHandler() : EventHandler
}
