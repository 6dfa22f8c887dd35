package doctorsearch.vm

import events2.EventSourceProvider

/**
 * Adds no members; it only fixes the event source type to OnFilterApplied.
 */
interface DoctorSearchStateListener: EventSourceProvider<OnFilterApplied> {
}
