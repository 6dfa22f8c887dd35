package doctorsearch.vm

import app.logging.Logger2
import app.network2.toReadableMessage
import appointment.model.DoctorSearchMode
import appointment.model.cityIdOf
import appointment.model.clinicIdOf
import doctorsearch.vm.ClinicSearchViewModel.Event
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.ClinicSelectionFilterBarState.MultipleClinicsEmcState
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.ClinicSelectionFilterBarState.SingleZalmeTecState.AllClinicsInCityState
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.ClinicSelectionFilterBarState.SingleZalmeTecState.CurrentClinicState
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.ClinicSelectionFilterBarState.SingleZalmeTecState.MultipleClinicsSelectionState
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.ClinicSelectionFilterBarState.SingleZalmeTecState.VisitedClinicsState
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.NoneFilterBarState
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.ShimFilterBarState
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.ShimFilterBarState.MultipleClinicsEmcShimState
import kotlinx.coroutines.delay

@Suppress("BlockingMethodInNonBlockingContext")
private suspend fun DoctorSearchViewModelImpl.loadSpecializations(
    shouldDelay: Boolean,
    offset: Int,
    searchQuery: String,
    filterBarState: FilterBarState,
    doctorListMode: DoctorSearchMode.ClinicsMode
) {
    // Optional 300 ms pause before fetching; cancelling the coroutine during it skips the request.
    if (shouldDelay) {
        delay(300L)
    }

    // Clinic ids are null for EMC states and when the mode has no clinic id. For all clinics in a
    // city, requireNotNull throws if clinics is null, and clinics without a location or city are
    // dropped. The EMC shim state is matched before the generic shim branch, so only other shim
    // states throw.
    val clinicsIds: List<Long>? = when (filterBarState) {
        NoneFilterBarState -> clinicIdOf(doctorListMode)?.let { listOf(it.toLong()) }
        is AllClinicsInCityState -> requireNotNull(clinics)
            .filter { it.location?.city?.id == filterBarState.selectedCityId }
            .map { it.id.toLong() }
        is MultipleClinicsEmcState,
        MultipleClinicsEmcShimState,
        -> null
        is CurrentClinicState -> clinicIdOf(doctorListMode)?.let { listOf(it.toLong()) }
        is MultipleClinicsSelectionState -> filterBarState.selectedClinicsIds
        is VisitedClinicsState -> filterBarState.clinics.map { it.id }
        is ShimFilterBarState -> error("Unexpected state: $filterBarState")
    }

    val cityId: Long? = cityIdOf(doctorListMode)
    // Only the no-filter and visited-clinics states ask for all specializations.
    val showAllSpecializations: Boolean = when (filterBarState) {
        NoneFilterBarState -> true
        is VisitedClinicsState -> true

        is AllClinicsInCityState,
        is CurrentClinicState,
        is MultipleClinicsSelectionState,
        is MultipleClinicsEmcState,
        MultipleClinicsEmcShimState,
        -> false
        is ShimFilterBarState -> error("Unexpected state: $filterBarState")
    }

    // Branch names are sent only for the EMC state: the names of branches marked selected, in list
    // order.
    val branchNames: List<String>? = when (filterBarState) {
        NoneFilterBarState,
        is AllClinicsInCityState,
        is CurrentClinicState,
        is MultipleClinicsSelectionState,
        is VisitedClinicsState,
        -> null
        is MultipleClinicsEmcState -> filterBarState
            .allBranchesWithSelection
            .filter { (_, isSelected) -> isSelected }
            .map { (branch, _) -> branch.name }
        is ShimFilterBarState -> error("Unexpected state: $filterBarState")
    }
    // Appointment types come from the state built for this mode, not from filterBarState.
    val state = invokeBuildDoctorListState(doctorListMode)
    val appointmentTypes = state.appointmentTypes
    val result = fetchSpecializations.fetch(
        offset,
        requestLimit,
        searchQuery,
        clinicsIds,
        showAllSpecializations,
        cityId,
        branchNames,
        appointmentTypes
    )

    // The success event carries the mode used for this request.
    result
        .onSuccess { dispatch(Event.OnSpecializationsLoadedEvent(it, doctorListMode)) }
        .onFailure {
            Logger2.error(
                loggerTag,
                it,
                "Failed to fetch list of specializations (offset: $offset, search query: $searchQuery)"
            )

            // Failure is logged with offset and query first, then reported as a readable message.
            dispatch(Event.OnFailedToLoadSpecializationsEvent(it.toReadableMessage()))
        }
}
