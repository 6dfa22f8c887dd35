/*
 * The reducer keeps the full clinic list in the clinics field and rebuilds the visible list
 * through shown after each load, query or selection change. Loading runs in init and on retry; it
 * dispatches an event built from the destination's selection. EMC branches become cards indexed by
 * their position, and branchIds keeps each card's branch name. Other selections use the clinics
 * carried in allBranches. Apply maps the selected card ids back to branch names or clinic ids,
 * sends the result and navigates back.
 */
package quavonia

import app.branches.mapping.toBranchItem
import app.clinic.TitleValueResponseModel
import app.di2.UrlHolder
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.ui.state.CardStyles
import app.ui.state.CtaButtonState
import app.ui.state.SearchVisibility
import clinic.selection.ClinicSelection
import events2.EventListener

/**
 * The clinic picker the doctor search opens (Destinations.ZalmeTec): the branches of an EMC clinic
 * or the clinics the search has loaded, searched by name and selected; Apply hands the choice back
 * to the doctor search through [selectionListener].
 */
internal class ClinicSearchStoreImpl(
    private val destination: Destinations.ZalmeTec,
    private val baseUrl: UrlHolder,
    private val selectionListener: EventListener<ClinicSelection>,
    private val navigation: NavigationCommands<Destinations>,
) : ClinicSearchStore(createInitialState(Destinations.Search.SearchMode.Visible)) {

    // Every clinic of the picker with its selection; the state shows those matching the query.
    private var clinics: List<InternalClinic> = emptyList()

    // EMC branch ids by card id (the card id is the branch's position).
    private var branchIds: List<String> = emptyList()

    override val reducer: (SearchClinicState, ClinicSearchState) -> SearchClinicState = { state, event ->
        when (event) {
            is ClinicSearchState.LoadedState.NonEmc -> {
                // Ids preselected by the destination start selected. A clinic without a city gets
                // city id 0.
                val selectedIds = (destination.selection as? Destinations.ZalmeTec.Selection.Clinics)?.clinicIds.orEmpty()
                clinics = event.clinics.map {
                    InternalClinic(ClinicWithSelection(toBranchItem(it, baseUrl), it.id in selectedIds), it.location?.city?.id ?: 0L)
                }
                // The current query is kept, so a reload after retry filters the new list with the
                // same text.
                shown(state.copy(searchBarState = SearchVisibility.VisibleSearch(queryTextOf(state.searchBarState), true)))
            }
            is ClinicSearchState.LoadedState.Emc -> {
                // Emc is dispatched only by load for an EmcBranches selection, so the outer cast
                // holds. Each element is cast to SelectableBranch and throws if it is anything
                // else.
                @Suppress("UNCHECKED_CAST")
                val branches = ((destination.selection as Destinations.ZalmeTec.Selection.EmcBranches).branches as List<Any?>)
                    .map { it as Destinations.ZalmeTec.Selection.SelectableBranch }
                // Branch names are indexed like the cards: card id 2 maps to branchIds[2].
                branchIds = branches.map { (it.first as TitleValueResponseModel).name }
                clinics = branches.mapIndexed { index, branch ->
                    val card = CardStyles.CardSpec.CardModel(
                        id = index.toLong(),
                        image = event.clinicLogoUrl,
                        title = (branch.first as TitleValueResponseModel).title,
                        address = CardStyles.Address.CardAddress(event.clinicName),
                    )
                    // A branch starts selected only when its second value is true; false or null
                    // leave it unselected.
                    InternalClinic(ClinicWithSelection(card, branch.second == true), event.cityId)
                }
                shown(state.copy(searchBarState = SearchVisibility.VisibleSearch(queryTextOf(state.searchBarState), true)))
            }
            is ClinicSearchState.OnFailedToLoadOnAllBranches ->
                state.copy(listState = ClinicListState.ErrorPlaceHolder, applyButtonState = CtaButtonState.Hidden)
            is SearchQueryEvent -> shown(state.copy(searchBarState = SearchVisibility.VisibleSearch(event.query, true)))
            is OnSelectionUpdate -> {
                // Entries are matched by card equality, so every entry equal to the event's card
                // changes.
                clinics = clinics.map {
                    if (it.clinic.clinic == event.clinic) it.copy(clinic = it.clinic.copy(isSelected = event.isSelected)) else it
                }
                shown(state)
            }
            OnClearSelectionClicked -> {
                clinics = clinics.map { it.copy(clinic = it.clinic.copy(isSelected = false)) }
                shown(state)
            }
            OnApplyClicked -> {
                // Card ids are clinic ids for NonEmc and list positions for EMC. For example,
                // selecting the first and third branch gives [0, 2], and the EmcBranches case
                // turns that into branchIds[0] and branchIds[2].
                val selected = clinics.filter { it.clinic.isSelected }.map { (it.clinic.clinic as CardStyles.CardSpec.CardModel).id }
                selectionListener.onEvent(
                    when (destination.selection) {
                        is Destinations.ZalmeTec.Selection.EmcBranches -> ClinicSelection.EmcBranches(selected.map { branchIds[it.toInt()] })
                        else -> ClinicSelection.Clinics(selected)
                    },
                )
                // The listener gets the selection before the screen closes.
                navigation.navigateBack()
                state
            }
            OnCloseClicked -> {
                navigation.navigateBack()
                state
            }
            OnRetryClicked -> {
                // Retry runs load again, which dispatches a fresh load event; this branch itself
                // leaves the state unchanged.
                load()
                state
            }
        }
    }

    /**
     * init comes after clinics, branchIds and reducer because Kotlin runs initializers in
     * declaration order. If it were moved above them, load's dispatch would run before those are
     * set.
     */
    init {
        load()
    }

    /** The picker's clinics come with the destination; without them the list shows the error. */
    private fun load() {
        // A SelectableBranch selection has no list to show, so it goes straight to the error
        // placeholder. So does a Clinics selection without allBranches.
        when (val selection = destination.selection) {
            is Destinations.ZalmeTec.Selection.EmcBranches -> dispatch(
                ClinicSearchState.LoadedState.Emc(emptyList(), selection.cityId, selection.clinicId, null, selection.clinicName),
            )
            is Destinations.ZalmeTec.Selection.Clinics -> dispatch(
                selection.allBranches?.let { ClinicSearchState.LoadedState.NonEmc(it) }
                    ?: ClinicSearchState.OnFailedToLoadOnAllBranches(""),
            )
            is Destinations.ZalmeTec.Selection.SelectableBranch -> dispatch(ClinicSearchState.OnFailedToLoadOnAllBranches(""))
        }
    }

    /** The clinics matching the query, with the clear and apply controls that the selection allows. */
    private fun shown(state: SearchClinicState): SearchClinicState {
        // Filtering uses the current query, while hasSelection looks at all clinics. So a
        // selection hidden by the query still allows clearing.
        val found = searchClinics(clinics, queryTextOf(state.searchBarState)).map { it.clinic }
        val hasSelection = clinics.any { it.clinic.isSelected }
        // Apply stays enabled even with nothing selected, and then sends an empty selection.
        return state.copy(
            canCleanSelection = hasSelection,
            listState = if (found.isEmpty()) ClinicListState.NoResultsPlaceHolder else ClinicListState.ListShown(found),
            applyButtonState = CtaButtonState.Enabled,
        )
    }
}
