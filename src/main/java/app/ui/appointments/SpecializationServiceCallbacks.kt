/*
 * Receives the grouped specialization service model of a tapped SpecializationServiceViewHolder
 * row.
 */
package app.ui.appointments

import me.ondoc.data.models.response.AppointmentGroupedSpecializationServiceModel

interface SpecializationServiceCallbacks {

    fun onSpecializationServiceSelected(model: AppointmentGroupedSpecializationServiceModel)

}
