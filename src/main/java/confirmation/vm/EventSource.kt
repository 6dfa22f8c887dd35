/*
 * Exposes verification events; events defaults to the same flow as eventSource.
 */
package confirmation.vm

import kotlinx.coroutines.flow.SharedFlow

interface EventSource {

    val eventSource: SharedFlow<VerificationEventListener.VerificationEvent>

    val events: SharedFlow<VerificationEventListener.VerificationEvent> get() = eventSource
}
