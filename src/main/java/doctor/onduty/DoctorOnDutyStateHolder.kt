package doctor.onduty

import app.store.BaseStore

/**
 * This one instance is both the source of DoctorOnDutyEvent and the listener that receives events.
 */
class DoctorOnDutyStateHolder : BaseStore<DoctorOnDutyEvent>(), DoctorOnDutyStateStore,
    DoctorOnDutyEventHandler
