/*
 * Turns each onEvent call into an emission on one shared flow, which the EventSource properties
 * hand to collectors.
 */
package confirmation.vm

import confirmation.vm.VerificationEventListener.VerificationEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * EventBus для отправки и получения эвентов верификации
 */
internal class EventBus : VerificationEventListener, EventSource {

    /**
     * The unbounded buffer keeps tryEmit from failing, but with no replay, events sent while
     * nobody collects are lost.
     */
    private val flow = MutableSharedFlow<VerificationEvent>(extraBufferCapacity = Int.MAX_VALUE)

    override val eventSource: MutableSharedFlow<VerificationEvent>
        get() = flow

    override fun onEvent(event: VerificationEvent) {
        eventSource.tryEmit(event)
    }
}
