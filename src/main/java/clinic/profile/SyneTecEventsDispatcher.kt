package clinic.profile

import app.callback.ClinicEvent
import events2.EventListener

/**
 * The clinic profile reports through onEvent what changes a clinic list must follow (a clinic
 * taken out of the favorites).
 */
interface SyneTecEventsDispatcher : EventListener<ClinicEvent>
