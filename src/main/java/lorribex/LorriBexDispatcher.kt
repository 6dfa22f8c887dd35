package lorribex

import healthevents.LorriBexEvent

/** Where the health strategy screens send their events. */
interface LorriBexDispatcher {
    fun onEvent(event: LorriBexEvent)
}
