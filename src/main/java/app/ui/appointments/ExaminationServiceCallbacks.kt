/*
 * Receives the grouped direction service model of a tapped ExaminationServiceViewHolder row.
 */
package app.ui.appointments

import me.ondoc.data.models.response.AppointmentGroupedDirectionServiceModel

interface ExaminationServiceCallbacks {

    fun onServiceSelected(model: AppointmentGroupedDirectionServiceModel)

}
