package confirmation.vm

import flow.e_2

interface EventSource {

    /**
     * EventBus backs this with the MutableSharedFlow it emits into.
     */
    val eventSource: e_2<VerificationEventListener.VerificationEvent>
}
