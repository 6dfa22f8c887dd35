package clinic.groups

import clinic.access.ClinicAccessEvent
import clinic.access.ClinicAccessEventSource
import clinic.contract.ClinicGroupsReducer
import clinic.contract.ClinicLogger
import clinic.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Holds the clinic groups' link changes and hands them to whoever follows them. */
interface ClinicGroupsService : ClinicAccessEventSource

/** One shared instance: what is written through the reducer is what the service emits. */
class DefaultClinicGroupsService : ClinicGroupsService, ClinicGroupsReducer {
    private val events = MutableSharedFlow<ClinicAccessEvent>(extraBufferCapacity = 16)

    override fun events(): Flow<ClinicAccessEvent> = events

    override fun onEvent(event: ClinicAccessEvent) {
        events.tryEmit(event)
    }
}

class DefaultClinicLogger : ClinicLogger, Logger
