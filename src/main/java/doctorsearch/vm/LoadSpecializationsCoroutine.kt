/*
 * Loads a page of specializations narrowed by the current filter bar, optionally after a 300 ms
 * pause. It then dispatches a loaded event tagged with the search mode, or logs and dispatches a
 * failure event with a readable message.
 */
package doctorsearch.vm

import app.logging.Logger2
import app.network2.toReadableMessage
import doctorlist.DoctorListMode
import doctorsearch.vm.ClinicSearchViewModel.Event
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.Visible
import doctorsearch.vm.ClinicSearchViewModel.FilterBarState.Visible.Tab
import kotlinx.coroutines.delay

@Suppress("BlockingMethodInNonBlockingContext")
private suspend fun DoctorSearchViewModelImpl.loadSpecializations(
    shouldDelay: Boolean,
    offset: Int,
    searchQuery: String,
    filterBarState: FilterBarState,
    doctorListMode: DoctorListMode.Search
) {
    if (shouldDelay) {
        delay(300L)
    }

    // The clinic bar narrows by clinic ids, or, for EMC, by the selected branch names (as in the
    // view model's loadDoctorsWithFilter).
    val clinicsIds: List<Long>? = when (filterBarState) {
        is Tab.CurrentClinic -> (doctorListMode as? DoctorListMode.Search.Clinic.Visited)?.let { listOf(it.clinicId) }
        is Tab.City -> clinics?.filter { it.location?.city?.id == filterBarState.cityId }?.map { it.id }
        is Tab.Clinics -> filterBarState.clinicIds
        is Tab.Branches -> filterBarState.branches.map { it.id }
        else -> null
    }

    // Keeps the names of branches flagged as selected only. For example, branch A selected and B
    // not gives a list holding A's name. Any bar other than EmcBranches gives null.
    val branchNames: List<String>? = (filterBarState as? Visible.EmcBranches)
        ?.branches
        ?.filter { (_, isSelected) -> isSelected }
        ?.map { (branch, _) -> branch.name }
    // The clinic id list is null for a City tab while clinics is null, for a CurrentClinic tab
    // outside Visited mode, and for any bar state not matched above, so the request then carries
    // no clinic restriction.
    val result = fetchSpecializations.fetch(
        offset = offset,
        limit = requestLimit,
        searchQuery = searchQuery,
        clinicIds = clinicsIds,
        onlyVisitedClinics = false,
        onlineProgramId = null,
        scheduleGroupTags = branchNames,
        appointmentTypes = emptyList(),
    )

    result
        .onSuccess { dispatch(Event.OnSpecializationsLoadedEvent(it, doctorListMode)) }
        .onFailure {
            Logger2.error(
                loggerTag,
                it,
                "Failed to fetch list of specializations (offset: $offset, search query: $searchQuery)"
            )

            dispatch(Event.OnFailedToLoadSpecializationsEvent(it.toReadableMessage()))
        }
}
