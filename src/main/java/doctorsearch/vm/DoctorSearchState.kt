/*
 * Reads, resets and creates clinic search state. The public functions delegate to private
 * extensions that switch over the search bar's three cases, and createState builds the initial
 * state for a doctor list mode. For reads, Empty gives an empty query and is never in progress.
 * Disabled gives its text and is not in progress. Active gives its query and is in progress only
 * while its status is Loading.
 */
package doctorsearch.vm

import doctorlist.DoctorListMode as DoctorSearchMode
import doctorlist.DoctorListMode.Search.Clinic.Visited as CurrentClinicMode

/**
 * Only Active carries a status, so only it is copied with Idle; Empty and Disabled come back
 * unchanged.
 */
fun resetSearchStatus(searchBarState: ClinicSearchViewModel.SearchBarState): ClinicSearchViewModel.SearchBarState {
    return searchBarState.hideLoadingStateImpl()
}

fun searchQuery(state: ClinicSearchViewModel.ClinicSearchState): String =
    state.searchQueryImpl()

fun isSearchInProgress(state: ClinicSearchViewModel.ClinicSearchState): Boolean =
    state.isSearchInProgressImpl()

private fun ClinicSearchViewModel.SearchBarState.hideLoadingStateImpl(): ClinicSearchViewModel.SearchBarState {
    return when (this) {
        ClinicSearchViewModel.SearchBarState.Empty,
        is ClinicSearchViewModel.SearchBarState.Disabled,
        -> this
        is ClinicSearchViewModel.SearchBarState.Active -> copy(
            status = ClinicSearchViewModel.SearchBarState.Status.Idle
        )
    }
}

private fun ClinicSearchViewModel.ClinicSearchState.searchQueryImpl(): String {
    return when (val searchBarState: ClinicSearchViewModel.SearchBarState = searchBarState) {
        ClinicSearchViewModel.SearchBarState.Empty -> ""
        is ClinicSearchViewModel.SearchBarState.Active -> searchBarState.query
        is ClinicSearchViewModel.SearchBarState.Disabled -> searchBarState.text
    }
}

private fun ClinicSearchViewModel.ClinicSearchState.isSearchInProgressImpl(): Boolean {
    return when (val searchBarState: ClinicSearchViewModel.SearchBarState = searchBarState) {
        ClinicSearchViewModel.SearchBarState.Empty,
        is ClinicSearchViewModel.SearchBarState.Disabled,
        -> false
        is ClinicSearchViewModel.SearchBarState.Active -> when (searchBarState.status) {
            is ClinicSearchViewModel.SearchBarState.Status.Loading -> true
            else -> false
        }
    }
}

fun createState(
    doctorSearchMode: DoctorSearchMode
): ClinicSearchViewModel.ClinicSearchState {
    // Clinic modes get 20 progress placeholders, preceded by a footer item unless the mode is
    // Visited; every other mode gets 20 loading placeholders. For example, a non-Visited clinic
    // mode yields 21 items with the footer first.
    val listItems: List<DoctorListItem> = when (doctorSearchMode) {
        is DoctorSearchMode.Search.Clinic -> buildList {
            if (doctorSearchMode !is CurrentClinicMode) {
                add(DoctorListItem.FooterItem)
            }

            repeat(20) {
                add(DoctorListItem.ProgressItem)
            }
        }
        else -> buildList {
            repeat(20) {
                add(DoctorListItem.LoadingItem)
            }
        }
    }
    val listState: ClinicSearchViewModel.ListState =
        ClinicSearchViewModel.ListState.SearchResultsState(listItems)
    // Only Visited mode shows a clinic bar: loading EMC branches when search is allowed, otherwise
    // a current-clinic tab whose address becomes an empty string when the location or its address
    // is null.
    val filterBarState: ClinicSearchViewModel.FilterBarState = when (doctorSearchMode) {
        is CurrentClinicMode -> {
            if (doctorSearchMode.isSearchAllowed) {
                ClinicSearchViewModel.FilterBarState.Loading.EmcBranches
            } else {
                ClinicSearchViewModel.FilterBarState.Visible.Tab.CurrentClinic(
                    clinicName = doctorSearchMode.clinicName,
                    clinicAddress = doctorSearchMode.location?.address.orEmpty()
                )
            }
        }
        else -> ClinicSearchViewModel.FilterBarState.Hidden
    }

    // The initial state is not loading and has an empty search bar.
    return ClinicSearchViewModel.ClinicSearchState(
        isLoading = false,
        searchBarState = ClinicSearchViewModel.SearchBarState.Empty,
        listState = listState,
        filterByClinicBar = filterBarState
    )
}
