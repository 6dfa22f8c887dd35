package doctor.chat

import events2.EventListener

interface DoctorEventListener : EventListener<Any> {

    /**
     * Takes Any, so implementers must check the event type themselves.
     */
    override fun onEvent(event: Any)
}
