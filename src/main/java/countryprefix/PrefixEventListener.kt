package countryprefix

import events2.EventListener

interface PrefixEventListener : EventListener {

    /**
     * Accepts any object, and the view model sends PrefixSearchEvent values through it.
     */
    override fun onEvent(event: Any)
}
