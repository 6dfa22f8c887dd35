package doctorsearch.vm

import events2.EventListener

interface DoctorSearchEventListener: EventListener<Any> {
    /**
     * Events arrive untyped, so implementations must check the type themselves.
     */
    override fun onEvent(event: Any)
}
