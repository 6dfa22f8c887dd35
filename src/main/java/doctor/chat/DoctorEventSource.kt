/*
 * Exposes DoctorEvent values through the shared EventSourceProvider contract.
 */
package doctor.chat

import events2.EventSourceProvider

interface DoctorEventSource : EventSourceProvider<DoctorEvent>
