package doctor.chat

import events2.EventListener

interface DoctorEventListener : EventListener<DoctorEvent> {

    /**
     * Takes one DoctorEvent as the channel carries it.
     */
    override fun onEvent(event: DoctorEvent)
}
