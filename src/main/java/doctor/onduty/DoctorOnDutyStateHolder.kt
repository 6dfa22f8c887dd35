/*
 * Provides an event channel exposed as both store and handler, with all of its behaviour inherited
 * from BaseEventChannel.
 */
package doctor.onduty

import store.BaseEventChannel

class DoctorOnDutyStateHolder : BaseEventChannel<DoctorOnDutyEvent>(), DoctorOnDutyStateStore,
    DoctorOnDutyEventHandler
