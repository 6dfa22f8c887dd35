package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** App-wide one-off events: any screen posts, whoever listens collects [events]. */
class AppEventBus {

    sealed class Event {
        /** The insurance certificate connection screen closed; connected tells whether a certificate was connected. */
        data class InsuranceConnectionFinished(val connected: Boolean) : Event()
    }

    private val mutableEvents = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val events: SharedFlow<Event> = mutableEvents

    fun post(event: Event) {
        mutableEvents.tryEmit(event)
    }
}
