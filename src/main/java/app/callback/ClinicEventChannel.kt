package app.callback

import clinic.profile.SyneTecEventsDispatcher
import store.BaseEventChannel

/**
 * One object is both listener and source, so clinic events sent to it reach the clinic lists.
 */
class ClinicEventChannel : BaseEventChannel<ClinicEvent>(), ClinicEventHandler, SyneTecEventsDispatcher
