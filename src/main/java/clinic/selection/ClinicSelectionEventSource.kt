package clinic.selection

import events2.EventSourceProvider

/**
 * Typed to ClinicSelection, the choices the clinic picker sends back.
 */
interface ClinicSelectionEventSource : EventSourceProvider<ClinicSelection>
