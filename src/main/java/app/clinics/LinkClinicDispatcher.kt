package app.clinics

import events2.EventListener

/**
 * Takes the event that the patient has linked a clinic; connect screens send Unit through onEvent.
 */
interface LinkClinicDispatcher : EventListener<Unit>
