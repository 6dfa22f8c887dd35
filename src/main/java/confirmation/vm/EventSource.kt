package confirmation.vm

import kotlinx.coroutines.flow.SharedFlow as e_2

interface EventSource {

    /**
     * EventBus backs this with the MutableSharedFlow it emits into.
     */
    val eventSource: e_2<VerificationEventListener.VerificationEvent>

    val events: e_2<VerificationEventListener.VerificationEvent> get() = eventSource
}
