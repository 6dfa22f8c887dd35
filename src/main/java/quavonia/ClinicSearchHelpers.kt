/*
 * Builds and filters the clinic search screen state through thin wrappers that call private
 * helpers. The initial state has ten empty, unselected cards, a hidden apply button and a search
 * bar chosen by the search mode. Query filtering and branch-selection filtering each return a new
 * filtered list.
 */
package quavonia

import app.navigation.destinations.Destinations
import app.ui.state.CardStyles.CardSpec as ClinicWithLogo
import quavonia.InternalClinic as Clinic
import app.ui.state.CtaButtonState
import app.ui.state.SearchVisibility

internal fun createInitialState(
    mode: Destinations.Search.SearchMode
): SearchClinicState = createState(
    mode = mode
)

internal fun searchClinics(
    clinics: List<Clinic>,
    query: String
): List<Clinic> = filterBySearchQuery(
    clinics = clinics,
    searchQuery = query
)

fun queryTextOf(
    visibility: SearchVisibility
): String = getQueryText(
    visibility = visibility
)

internal fun withSelectedClinics(
    clinics: List<Clinic>
): List<Clinic> = keepClinicsWithSelectedBranch(
    clinics = clinics
)

@Suppress("no_magic_numbers")
private val initialItems: List<ClinicWithSelection> =
    buildList {
        // Ten empty, unselected cards fill the list so it has rows before real clinics arrive.
        repeat(10) {
            add(
                ClinicWithSelection(
                    clinic = ClinicWithLogo.Empty,
                    isSelected = false
                )
            )
        }
    }

private fun createState(
    mode: Destinations.Search.SearchMode
): SearchClinicState = SearchClinicState(
    false,
    searchBarState = when (mode) {
        is Destinations.Search.SearchMode.Hidden -> SearchVisibility.HiddenVisibility
        is Destinations.Search.SearchMode.Visible -> SearchVisibility.VisibleSearch(
            query = "",
            isEnabled = false
        )
        // BranchWithSelection is matched by identity rather than with is, and it hides the search
        // bar just as Hidden does.
        Destinations.Search.SearchMode.BranchWithSelection -> SearchVisibility.HiddenVisibility
    },
    listState = ClinicListState.ListShown(
        clinicWithSelection = initialItems
    ),
    applyButtonState = CtaButtonState.Hidden
)

private fun filterBySearchQuery(
    clinics: List<Clinic>,
    searchQuery: String
): List<Clinic> = clinics.filter {
    // The query is trimmed again for each clinic. For example, " a " trims to "a", whose length of
    // 1 keeps every clinic. "ca" keeps only clinics whose title contains "ca", ignoring case.
    val trimmedQuery = searchQuery.trim()

    // Queries that are blank or shorter than two characters keep every clinic
    trimmedQuery.isBlank() ||
        trimmedQuery.length < 2 ||
        (it.clinic.clinic as ClinicWithLogo.CardModel).title.contains(
            trimmedQuery,
            ignoreCase = true
        )
}

private fun getQueryText(
    visibility: SearchVisibility
): String = when (visibility) {
    is SearchVisibility.VisibleSearch -> visibility.query
    SearchVisibility.HiddenVisibility -> ""
}

private fun keepClinicsWithSelectedBranch(clinics: List<Clinic>): List<Clinic> {
    // This collects the cityId of every selected clinic; the set removes duplicates.
    val selectedClinicIds = clinics
        .asSequence()
        .filter { clinic -> clinic.clinic.isSelected }
        .map { it.cityId }
        .toSet()

    // With no selection, the input list is returned as is. Otherwise, every clinic sharing a
    // cityId with a selected one is kept, including unselected clinics in that city.
    return if (selectedClinicIds.isNotEmpty()) {
        clinics.filter { clinic ->
            selectedClinicIds.contains(clinic.cityId)
        }
    } else {
        clinics
    }
}
