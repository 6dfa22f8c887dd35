package app.event

import me.ondoc.patient.data.models.vm.EventAccessLevel

/**
 * Receives what the patient may change in the event.
 */
interface EventAccessLevelView {
    fun setEventAccessLevel(accessLevel: EventAccessLevel)
}
