/*
 * Callback that receives the whole service model when a service row is tapped.
 */
package app.ui.appointments

import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel

interface ServiceSelectionListener {

    fun onServiceSelected(service: AppointmentSpecializationServiceResponseModel)
}
