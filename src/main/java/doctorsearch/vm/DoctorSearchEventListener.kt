package doctorsearch.vm

import events2.EventListener

interface DoctorSearchEventListener: EventListener<OnFilterApplied> {
    /**
     * Receives the filters applied on the filter screen.
     */
    override fun onEvent(event: OnFilterApplied)
}
