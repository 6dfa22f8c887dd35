/*
 * Handles a chosen clinics filter after a specialization tap. When invoked with the filter, it
 * reads the tapped specialization from the event and asks the view model to fetch the next screen.
 * It passes the visited-clinic flow state, the item's name and alias, and the filter, then returns
 * the given state with loading switched on.
 */
package doctorsearch.vm

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import doctorlist.DoctorListMode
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
        // is Search.Clinic.Visited.
        val item = (event as OnSpecializationClick).specialization
        viewModel.fetchNextScreen(
            (viewModel.doctorListMode as DoctorListMode.Search.Clinic.Visited).flowState,
            item.name,
            item.alias,
            clinicsFilter
        )
        return state.copy(isLoading = true)
    }
}
