package app.events.store

import events2.EventListener

interface NavigationReceiver :
    EventListener {
    /**
     * Accepts any object, so each implementer must filter by type itself.
     */
    override fun onEvent(event: Any)
}
