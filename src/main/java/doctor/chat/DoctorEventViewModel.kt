package doctor.chat

import base.BaseEventViewModel

/**
 * One object is both the listener and the source for doctor events.
 */
class DoctorEventViewModel :
    BaseEventViewModel<DoctorEvent>(), DoctorEventListener, DoctorEventSource
