/*
 * Forms the read side of the doctor-on-duty channel, and being sealed, it can only be implemented
 * within this package and module.
 */
package doctor.onduty

import events2.EventSourceProvider

sealed interface DoctorOnDutyStateStore : EventSourceProvider<DoctorOnDutyEvent>
