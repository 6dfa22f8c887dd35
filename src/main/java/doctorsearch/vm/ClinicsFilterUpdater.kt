package doctorsearch.vm

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import appointment.model.DoctorSearchMode.ClinicsMode.ClinicScopedMode.CurrentClinicMode
import doctorsearch.vm.ClinicSearchViewModel.ClinicSearchState
import doctorsearch.vm.ClinicSearchViewModel.Event

class ClinicsFilterUpdater(
    private val viewModel: DoctorSearchViewModelImpl,
    private val event: Event,
    private val state: ClinicSearchState,
) : (SpecializationClinicsFilter) -> ClinicSearchViewModel.ClinicSearchState {
    override fun invoke(
        clinicsFilter: SpecializationClinicsFilter,
    ): ClinicSearchState {
        // Both casts throw ClassCastException unless event is OnSpecializationClick and the mode
        // is CurrentClinicMode.
        val item = (event as OnSpecializationClick).specialization
        viewModel.invokeFetchNextScreen(
            clinicId = (viewModel.doctorListMode as CurrentClinicMode).clinicId,
            specializationName = item.name,
            specializationAlias = item.alias,
            clinicsFilter = clinicsFilter
        )
        // Only sets loading; the rest of the state is kept unchanged.
        return state.copy(isLoading = true)
    }
}
