/*
 * Drives the paged, searchable clinic list. The reducer turns selection, search, paging, refresh
 * and load-result events into the next State, and loadClinics fetches a page in viewModelScope and
 * feeds the result back through dispatch. hasMore and lastSelectedId live outside State and are
 * read and written only by the reducer. A trailing SpacerItem marks a page request in flight, and
 * a trailing PlaceholderItem marks one that failed.
 */
package analyzes.ixbedex

import analyzes.ixbedex.ClinicListItem.ClinicItem
import analyzes.ixbedex.ClinicListItem.PlaceholderItem
import analyzes.ixbedex.ClinicListItem.SpacerItem
import analyzes.ixbedex.ClinicPickerContract.ClinicListState
import analyzes.ixbedex.ClinicPickerContract.ClinicListState.ClinicList
import analyzes.ixbedex.ClinicPickerContract.ClinicPickerEffect.ClearSelection
import analyzes.ixbedex.ClinicPickerContract.ClinicPickerEffect.OnClinicSelected
import analyzes.ixbedex.ClinicPickerContract.ClinicPickerEvent
import analyzes.ixbedex.ClinicPickerContract.ClinicPickerEvent.LoadFailed
import analyzes.ixbedex.ClinicPickerContract.ClinicPickerEvent.OnClinicsLoaded
import analyzes.ixbedex.ClinicPickerContract.State
import androidx.lifecycle.viewModelScope
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import cart.GetClinicsWithAnalyzesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.logUnexpectedState

class ClinicPickerViewModelImpl constructor(
    private val args: ClinicPickerArgs,
    private val requestLimit: Int,
    private val getClinicsWithAnalyses: GetClinicsWithAnalyzesUseCase,
) : ClinicPickerContract(State(
    listState = ClinicItemMapper.getPlaceholderItems(),
    activeSearchQuery = "",
)), Loggable by LoggerFactory.create() {

    /**
     * Set to true when a page comes back shorter than requestLimit, and LoadNextPage then does
     * nothing. With requestLimit 20, a page of 12 sets it to true and a page of 20 sets it to
     * false.
     */
    private var hasMore: Boolean = false

    /**
     * Starts from the caller's selection and is applied to every loaded page, so the chosen row
     * stays marked across paging and searches.
     */
    private var lastSelectedId: Long? = args.selectedClinicId
    /**
     * Kept so that loadClinics can cancel the running fetch before starting another.
     */
    private var loadJob: Job? = null

    /**
     * Besides returning the next state, some branches start fetches or emit effects. Events
     * arriving in a list phase that cannot handle them are passed to logUnexpectedState.
     */
    override val reducer: (State, ClinicPickerEvent) -> State = { state, event ->
        when (event) {
            is SelectedClinicEvent -> when (val listState = state.listState) {
                is ClinicList -> {
                    val selectedClinic = event.selectedClinic
                    // The effect goes out on every selection, even a repeat of the current one;
                    // only the list update below is skipped for repeats.
                    emitEffect(
                        OnClinicSelected(
                            clinicId = selectedClinic.clinicId,
                            clinicAddress = selectedClinic.clinicAddress,
                            subwayIds = selectedClinic.subwayIds,
                        )
                    )
                    // Rows are re-marked only for a different clinic: choosing clinic 7 while 7 is
                    // already selected returns the same state.
                    if (lastSelectedId == null || lastSelectedId != selectedClinic.clinicId) {
                        lastSelectedId = selectedClinic.clinicId

                        val updatedList = listState.items.map {
                            if (it is ClinicItem) {
                                it.copy(isSelected = lastSelectedId != null && it.clinicId == lastSelectedId)
                            } else it
                        }
                        state.copy(listState = listState.copy(items = updatedList))
                    } else state

                }

                is ClinicListState.Loading,
                is ClinicListState.Empty -> logUnexpectedState(state, event)
            }
            is SearchQueryChanged -> {
                val trimmedQuery = event.query.trim()
                // Unchanged queries and one-character queries are ignored, while a blank query is
                // accepted because it trims to empty. For example, "a" is ignored, and " ab "
                // becomes "ab" and reloads from offset 0.
                if (trimmedQuery != state.activeSearchQuery && (trimmedQuery.isBlank() || trimmedQuery.length >= 2)) {
                    loadClinics(
                        offset = 0,
                        searchQuery = trimmedQuery
                    )
                    // Spacers replace the old query's rows while the first page for the new query
                    // loads.
                    state.copy(
                        listState = ClinicItemMapper.getPlaceholderItems(),
                        activeSearchQuery = trimmedQuery,
                    )
                } else state
            }

            is LoadNextPage -> {
                if (hasMore) {
                    state
                } else {
                    when (val listState = state.listState) {
                        is ClinicList -> {
                            val items = listState.items
                            // A spacer means a request, or the initial placeholders, is still
                            // pending, so no second request is started.
                            if (items.any { it is SpacerItem }) {
                                state
                            } else {
                                // The offset counts only clinic rows, so a PlaceholderItem left by
                                // a failed load does not shift it; 20 clinics plus a placeholder
                                // give offset 20.
                                val loadedCount = items.sumOf { item: ClinicListItem ->
                                    when (item) {
                                        is ClinicItem -> 1 as Int
                                        else -> 0
                                    }
                                }
                                loadClinics(
                                    offset = loadedCount,
                                    searchQuery = state.activeSearchQuery,
                                )
                                // One appended spacer shows a loading row and blocks repeat
                                // requests until OnClinicsLoaded or LoadFailed rebuilds the list
                                // from its clinic rows.
                                state.copy(
                                    listState = listState.copy(items = listState.items + SpacerItem)
                                )

                            }
                        }

                        is ClinicListState.Loading,
                        is ClinicListState.Empty -> logUnexpectedState(state, event)
                    }
                }
            }

            is RefreshClinics -> when (val listState = state.listState) {
                is ClinicList -> {
                    // Keeps the loaded clinics, drops placeholder and spacer rows, and fetches the
                    // page that follows them.
                    val existingItems = listState.items.filterIsInstance(ClinicItem::class.java)
                    loadClinics(
                        offset = existingItems.size,
                        searchQuery = state.activeSearchQuery,
                    )
                    state.copy(
                        listState = listState.copy(
                            items = existingItems + SpacerItem
                        )
                    )
                }

                is ClinicListState.Empty -> {
                    // From Empty, loading restarts at the first page behind the eight-spacer list.
                    loadClinics(
                        offset = 0,
                        searchQuery = state.activeSearchQuery,
                    )
                    state.copy(
                        listState = ClinicItemMapper.getPlaceholderItems()
                    )
                }

                is ClinicListState.Loading -> logUnexpectedState(state, event)
            }

            is LoadFailed -> {
                // Every failure tells listeners to clear their selection.
                emitEffect(ClearSelection)
                val listState = when (val listState = state.listState) {
                    is ClinicList -> {
                        val existingItems = listState.items.filterIsInstance(ClinicItem::class.java)
                        // With no clinic rows, such as after the initial placeholders, the list
                        // becomes Empty. Otherwise the loaded rows stay and a PlaceholderItem
                        // takes the place of any spacers.
                        if (existingItems.isEmpty()) {
                            ClinicListState.Empty
                        } else {
                            (state.listState as ClinicList).copy(
                                items = existingItems + PlaceholderItem
                            )
                        }
                    }

                    is ClinicListState.Loading,
                    is ClinicListState.Empty -> ClinicListState.Empty
                }
                state.copy(listState = listState)
            }

            is OnClinicsLoaded -> {
                // Each new row is marked against lastSelectedId, so a selection survives paging.
                val loadedState = event.clinics.map {
                    ClinicItemMapper.toClinicItem(
                        clinic = it,
                        selectedId = lastSelectedId
                    )
                }
                hasMore = loadedState.size < requestLimit

                val listState = when (val listState = state.listState) {
                    is ClinicList -> {
                        val existingItems = listState.items.filterIsInstance(ClinicItem::class.java)
                        // Rows already shown are kept and the page is appended to them. After a
                        // new search the list holds only spacers, so the page replaces it.
                        existingItems + loadedState
                    }

                    is ClinicListState.Empty,
                    is ClinicListState.Loading -> loadedState
                }
                // An empty result is shown as Loading, not Empty. In that phase, selection and
                // refresh events are only logged.
                if (listState.isEmpty()) {
                    state.copy(
                        listState = ClinicListState.Loading,
                    )
                } else {
                    state.copy(
                        listState = ClinicList(listState),
                    )
                }
            }
        }
    }

    init {
        // Fetches the first unfiltered page on creation; the initial state already shows
        // placeholders.
        loadClinics(
            offset = 0,
            searchQuery = ""
        )
    }

    private fun loadClinics(offset: Int, searchQuery: String) {
        // Cancelling first lets a newer request, such as a changed search, win over an older one
        // whose result would otherwise arrive late.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val clinicsResult = getClinicsWithAnalyses.getClinicsWithAnalyzes(
                cityId = args.cityId,
                analyzesIds = args.analyzesIds,
                subwayId = args.subwayId,
                latitude = null,
                longitude = null,
                query = searchQuery,
                offset = offset,
                limit = requestLimit,
            )
            // Results re-enter as events so every state change goes through the reducer; failures
            // are logged with their offset and query first.
            clinicsResult.fold(
                onSuccess = {
                    dispatch(OnClinicsLoaded(it))
                },
                onFailure = {
                    logError(it, "Failed to fetch list of clinic (offset: $offset, search query: $searchQuery)")
                    dispatch(LoadFailed(it))
                },
            )
        }
    }
}
