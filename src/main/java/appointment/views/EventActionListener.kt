/*
 * Callback contract for reacting to a single EventActions value.
 */
package appointment.views

import me.ondoc.patient.data.models.vm.EventActions

interface EventActionListener {
    fun onEventAction(action: EventActions)
}
