package clinic.groups

import clinic.analytics.AccessEvent

/**
 * Takes the access changes made on the privacy details screen.
 */
interface ClinicAccessEventsDispatcher {
    fun onEvent(event: AccessEvent)
}
