package doctorsearch.vm

import appointment.model.DoctorSearchMode
import appointment.model.DoctorSearchMode.ClinicsMode.ClinicScopedMode.CurrentClinicMode

fun ClinicSearchViewModel.SearchBarState.hideLoadingState(): ClinicSearchViewModel.SearchBarState {
    return hideLoadingStateImpl()
}

private val ClinicSearchViewModel.ClinicSearchState.searchQuery: String
    get() = searchQueryImpl()

private val ClinicSearchViewModel.ClinicSearchState.isSearchInProgress: Boolean
    get() = isSearchInProgressImpl()

private fun ClinicSearchViewModel.SearchBarState.hideLoadingStateImpl(): ClinicSearchViewModel.SearchBarState {
    // Only a non-empty bar changes: its field switches to the clear state. Empty and disabled bars
    // are returned unchanged.
    return when (this) {
        ClinicSearchViewModel.SearchBarState.EmptySearchBarState,
        is ClinicSearchViewModel.SearchBarState.DisabledSearchBarState,
        -> this
        is ClinicSearchViewModel.SearchBarState.NonEmptySearchBarState -> copy(
            fieldState = ClinicSearchViewModel.SearchBarState.FieldState.CanClearFieldState
        )
    }
}

private fun ClinicSearchViewModel.ClinicSearchState.searchQueryImpl(): String {
    return when (val searchBarState: ClinicSearchViewModel.SearchBarState = searchBarState) {
        // A disabled bar still reports its query, so disabling search keeps the text.
        ClinicSearchViewModel.SearchBarState.EmptySearchBarState -> ""
        is ClinicSearchViewModel.SearchBarState.NonEmptySearchBarState -> searchBarState.query
        is ClinicSearchViewModel.SearchBarState.DisabledSearchBarState -> searchBarState.query
    }
}

private fun ClinicSearchViewModel.ClinicSearchState.isSearchInProgressImpl(): Boolean {
    // True only for a non-empty bar whose field is in the loading state.
    return when (val searchBarState: ClinicSearchViewModel.SearchBarState = searchBarState) {
        ClinicSearchViewModel.SearchBarState.EmptySearchBarState,
        is ClinicSearchViewModel.SearchBarState.DisabledSearchBarState,
        -> false
        is ClinicSearchViewModel.SearchBarState.NonEmptySearchBarState -> when (searchBarState.fieldState) {
            is ClinicSearchViewModel.SearchBarState.FieldState.LoadingFieldState -> true
            else -> false
        }
    }
}

fun createState(
    doctorSearchMode: DoctorSearchMode
): ClinicSearchViewModel.ClinicSearchState {
    // Initial placeholder list of 20 items. Clinic modes use progress items, preceded by a footer
    // item except in current-clinic mode. For example, a clinic mode other than current-clinic
    // starts with 21 items.
    val listItems: List<DoctorListItem> = when (doctorSearchMode) {
        is DoctorSearchMode.ClinicsMode -> buildList {
            if (doctorSearchMode !is CurrentClinicMode) {
                add(DoctorListItem.FooterItem)
            }

            repeat(20) {
                add(DoctorListItem.ProgressItem)
            }
        }
        is DoctorSearchMode.DoctorsMode -> buildList {
            repeat(20) {
                add(DoctorListItem.LoadingItem)
            }
        }
    }
    val listState: ClinicSearchViewModel.ListState =
        ClinicSearchViewModel.ListState.SearchResultsState(listItems)
    val filterBarState: ClinicSearchViewModel.FilterBarState = when (doctorSearchMode) {
        is CurrentClinicMode -> {
            // All-clinics mode starts in the EMC shim state. A single clinic shows its name and
            // its address, which is empty when the location is missing.
            if (doctorSearchMode.isAllClinics) {
                ClinicSearchViewModel.FilterBarState.ShimFilterBarState.MultipleClinicsEmcShimState
            } else {
                ClinicSearchViewModel.FilterBarState.ClinicSelectionFilterBarState.SingleZalmeTecState.CurrentClinicState(
                    clinicName = doctorSearchMode.clinicName,
                    address = doctorSearchMode.clinicLocation?.address.orEmpty()
                )
            }
        }
        else -> ClinicSearchViewModel.FilterBarState.NoneFilterBarState
    }

    // Every mode starts not loading, with an empty search bar.
    return ClinicSearchViewModel.ClinicSearchState(
        isLoading = false,
        searchBarState = ClinicSearchViewModel.SearchBarState.EmptySearchBarState,
        listState = listState,
        filterBarState = filterBarState
    )
}
