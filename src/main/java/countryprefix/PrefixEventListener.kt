package countryprefix

import events2.EventListener

interface PrefixEventListener : EventListener<PrefixSearchEvent> {

    /**
     * The view model sends PrefixSearchEvent values through it.
     */
    override fun onEvent(event: PrefixSearchEvent)
}
