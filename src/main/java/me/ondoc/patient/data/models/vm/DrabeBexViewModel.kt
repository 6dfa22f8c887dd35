/*
 * Builds a list item from a DrabeBexStateModel, keeping the doctor and service ids, the parsed
 * status and the parsed actions.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import me.ondoc.data.models.DrabeBexStateModel
import me.ondoc.patient.data.models.DrabeBexStatus

class DrabeBexViewModel(drabeBexState: DrabeBexStateModel) : TypedItem {

    /**
     * Derived from the model's hashCode, so it is only as distinct as that hashCode.
     */
    override val id: Long = drabeBexState.hashCode().toLong()
    override val viewType: Int = 9200

    val doctorId: Long = drabeBexState.event?.doctor?.id ?: -1
    val serviceId: Long = drabeBexState.event?.service?.id ?: -1
    val status = DrabeBexStatus.fromStatus(drabeBexState.status)
    val actions = getActions(drabeBexState.actions)

    /**
     * Keeps order and duplicates, and turns unknown strings into UNKNOWN entries. A null list
     * gives an empty one.
     */
    private fun getActions(stateActions: List<String>?): List<DrabeBexActions> {
        val serviceActions: MutableList<DrabeBexActions> = mutableListOf()
        stateActions?.forEach { action ->
            serviceActions.add(DrabeBexActions.fromAction(action))
        }
        return serviceActions
    }
}
