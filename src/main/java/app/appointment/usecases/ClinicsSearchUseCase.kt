package app.appointment.usecases

import app.appointment.flow.FlowStep
import me.ondoc.data.models.AppointmentType

interface ClinicsSearchUseCase {

    /**
     * specializationAlias may be null; results come grouped as aggregated services, not as plain
     * clinics.
     */
    suspend fun fetchClinics(
        consultationType: AppointmentType,
        specializationAlias: String?,
        clinicsFilter: FlowStep.SelectSpecialization.SpecializationClinicsFilter
    ): Result<List<FlowStep.SelectService.AggregatedServices>>

}
