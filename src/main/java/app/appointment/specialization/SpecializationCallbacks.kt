/*
 * Adds to the Unit-typed selection callbacks one event: a chosen service together with its clinic,
 * which is nullable for rows without a clinic.
 */
package app.appointment.specialization

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.patient.data.models.vm.MiniClinicViewModel

interface SpecializationCallbacks : SelectionCallbacks<Unit> {

    fun onSpecializationSelected(
        clinic: MiniClinicViewModel?,
        specialization: AppointmentSpecializationServiceResponseModel
    )
}
