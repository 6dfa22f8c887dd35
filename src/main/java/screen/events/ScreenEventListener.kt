package screen.events

import events2.EventListener

/**
 * Listener that receives screen events through [onEvent].
 **/
interface ScreenEventListener : EventListener<Any> {
    /**
     * Redeclared without a body, so every implementer must supply onEvent.
     */
    override fun onEvent(event: Any)
}
