package doctor.onduty

import events2.EventListener

interface DoctorOnDutyEventHandler : EventListener<DoctorOnDutyEvent> {
    /**
     * Takes one DoctorOnDutyEvent as the channel carries it.
     */
    override fun onEvent(event: DoctorOnDutyEvent)
}
