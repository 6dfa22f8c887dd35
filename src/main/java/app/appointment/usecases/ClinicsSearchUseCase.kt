/*
 * Declares a search that returns aggregated services for clinics matching a consultation type, an
 * optional specialization alias and a clinics filter.
 */
package app.appointment.usecases

import app.appointment.flow.FlowStep
import app.appointment.model.AppointmentType2

interface ClinicsSearchUseCase {

    suspend fun fetchClinics(
        consultationType: AppointmentType2,
        specializationAlias: String?,
        clinicsFilter: FlowStep.SelectSpecialization.SpecializationClinicsFilter
    ): Result<List<FlowStep.SelectService.AggregatedServices>>

}
