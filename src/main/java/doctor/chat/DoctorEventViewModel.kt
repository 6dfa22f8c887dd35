/*
 * A single BaseEventChannel that acts as both the listener and the source for DoctorEvent.
 */
package doctor.chat

import store.BaseEventChannel

class DoctorEventViewModel :
    BaseEventChannel<DoctorEvent>(), DoctorEventListener, DoctorEventSource
