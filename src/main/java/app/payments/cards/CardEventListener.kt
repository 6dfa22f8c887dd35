/*
 * Narrows EventListener to untyped events, so any object reaches onEvent.
 */
package app.payments.cards

import events2.EventListener

public interface CardEventListener : EventListener<Any> {
    override fun onEvent(event: Any)
}
