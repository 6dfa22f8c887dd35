/*
 * Narrows EventListener to ResetScrollEvent, so implementers receive only reset-scroll events
 * through onEvent.
 */
package app.events.store

import events2.EventListener
import navigation.badge.ResetScrollEvent

interface NavigationReceiver :
    EventListener<ResetScrollEvent> {
    /**
     * Takes the reset-scroll signal.
     */
    override fun onEvent(event: ResetScrollEvent)
}
