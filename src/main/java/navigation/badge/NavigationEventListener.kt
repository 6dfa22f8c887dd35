package navigation.badge

import events2.EventListener

interface NavigationEventListener : EventListener<NavigationEvent> {
    /**
     * Receives the NavigationEvents that the screens send.
     */
    override fun onEvent(event: NavigationEvent)
}
