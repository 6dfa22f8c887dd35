package lorribex

import healthevents.LorriBexEvent
import healthevents.LorriBexEventsSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One object for both sides: what is sent to [onEvent] reaches everyone collecting [events] at
 * that moment. Bind one instance as both LorriBexDispatcher and LorriBexEventsSource.
 */
class LorriBexEventBus : LorriBexDispatcher, LorriBexEventsSource {

    private val flow = MutableSharedFlow<LorriBexEvent>(extraBufferCapacity = 64)

    override val events: SharedFlow<LorriBexEvent> = flow.asSharedFlow()

    override fun onEvent(event: LorriBexEvent) {
        flow.tryEmit(event)
    }
}
