package clinic.domain

import clinic.access.ClinicAccessEvent
import clinic.access.ClinicAccessEventSource
import clinic.analytics.AccessEvent
import clinic.contract.ClinicGroupsInteractor
import clinic.contract.ClinicGroupsReducer
import clinic.groups.ClinicAccessEventsDispatcher
import clinic.groups.ClinicGroupsService

/** Passes the privacy screen's unlinked groups on to the clinic groups' state; other changes stay on that screen. */
class ClinicAccessEventsDispatcherImpl(private val reducer: ClinicGroupsReducer) : ClinicAccessEventsDispatcher {
    override fun onEvent(event: AccessEvent) {
        if (event is AccessEvent.GroupUnlinked) reducer.onEvent(ClinicAccessEvent.GroupRemoved(event.clinicGroupId))
    }
}

class ClinicGroupsInteractorImpl(service: ClinicGroupsService) : ClinicGroupsInteractor, ClinicAccessEventSource by service
