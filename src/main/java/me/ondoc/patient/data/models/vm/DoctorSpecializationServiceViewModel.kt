/*
 * Groups a clinic with its appointment services for display.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.Identifiable
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel

class DoctorSpecializationServiceViewModel(
    clinicModel: ClinicModel?,
    servicesList: List<AppointmentSpecializationServiceResponseModel>
) : Identifiable {

    /**
     * Without a clinic the id is -1.
     */
    override val id = clinicModel?.id ?: -1L
    val clinic = clinicModel?.let { MiniClinicViewModel(it) }
    /**
     * Sets withPolisOms on each passed service object in place, so the caller's items change too.
     * The flag is true only when a clinic exists and enables it.
     */
    val services = servicesList.map {
        it.withPolisOms = clinic?.isPolisOmsEnabled == true
        return@map it
    }
}
