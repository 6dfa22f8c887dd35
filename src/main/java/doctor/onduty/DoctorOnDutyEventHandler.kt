package doctor.onduty

import events2.EventListener

interface DoctorOnDutyEventHandler : EventListener<Any> {
    /**
     * Takes Any, so implementations must check the event type themselves.
     */
    override fun onEvent(event: Any)
}
