package clinic.sources

import app.clinics.LinkClinicDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One instance serves both sides: connect screens report a linked clinic through onEvent, and
 * observers of LinkClinicSource receive it. With no observer, events are dropped.
 */
class LinkClinicEventDispatcher : LinkClinicDispatcher, LinkClinicSource {

    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = Int.MAX_VALUE)

    override fun onEvent(event: Unit) {
        events.tryEmit(event)
    }

    override fun observe(): Flow<Unit> = events
}
