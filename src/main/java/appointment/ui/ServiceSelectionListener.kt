package appointment.ui

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.response.AppointmentGroupedSpecializationServiceModel

/**
 * Receives the grouped service of the row the user tapped in the service search list.
 */
interface ServiceSelectionListener : SelectionCallbacks<Unit> {
    fun onServiceSelected(model: AppointmentGroupedSpecializationServiceModel)
}
