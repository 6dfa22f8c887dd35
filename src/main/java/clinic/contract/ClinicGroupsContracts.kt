package clinic.contract

import clinic.access.ClinicAccessEvent
import clinic.access.ClinicAccessEventSource

/** Takes changes of the patient's clinic links into the clinic groups' shared state. */
interface ClinicGroupsReducer {
    fun onEvent(event: ClinicAccessEvent)
}

/** The clinic groups' link changes, for the screens that list the groups. */
interface ClinicGroupsInteractor : ClinicAccessEventSource

/** Logger of the clinic privacy screens. */
interface ClinicLogger
