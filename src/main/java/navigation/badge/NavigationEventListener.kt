package navigation.badge

import events2.EventListener

interface NavigationEventListener : EventListener {
    /**
     * Takes Any?, so implementations must check for NavigationEvent and ignore null themselves.
     */
    override fun onEvent(event: Any?)
}
