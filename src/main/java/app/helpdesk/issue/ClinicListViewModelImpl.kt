/*
 * Pages clinic rows into a store. The reducer reacts to paging events by starting a fetch and
 * appending a marker row. loadClinics runs the fetch in viewModelScope and dispatches the outcome
 * back as OnClinicsLoaded or ResetEvent. The reducer instance keeps endReached between calls, so
 * paging stops once a fetch returns no clinics.
 */
package app.helpdesk.issue

import androidx.lifecycle.viewModelScope
import app.helpdesk.issues.FetchClinicsUseCase
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import kotlinx.coroutines.launch

class ClinicListViewModelImpl(
    loadedItems: List<ClinicGroupItem>,
    private val groupId: Long,
    private val fetchClinics: FetchClinicsUseCase,
    private val requestLimit: Int
) : ClinicListViewModel2(ClinicListViewModel2.State(loadedItems)),
    Loggable by LoggerFactory.create() {

    /**
     * One reducer object is kept for the store's whole life because it carries the endReached flag
     * across events.
     */
    override val reducer: (State, Event) -> State = ClinicListReducer(loadedItems)

    fun loadClinics(offset: Int) = viewModelScope.launch {
        // The offset is the current clinic-row count and requestLimit is the page size; on
        // failure, ResetEvent replaces the pending marker with ProgressItem before the error is
        // logged.
        fetchClinics(groupId, offset, requestLimit)
            .onSuccess { clinics ->
                dispatch(Event.OnClinicsLoaded(clinics))
            }
            .onFailure { throwable ->
                dispatch(Event.ResetEvent)
                Logger2.error(loggerTag, throwable, "Failed to load groups with offset: $offset")
            }
    }

    inner class ClinicListReducer(
        loadedItems: List<ClinicGroupItem>
    ) : (State, Event) -> State {

        /**
         * Starts true when the preloaded clinic count is not a multiple of requestLimit, which is
         * read as a short last page. With a limit of 20, 45 clinics leave 5 and stop paging, while
         * 40 or 0 clinics leave 0 and allow more. requestLimit must be nonzero, because % by zero
         * throws.
         */
        private var endReached: Boolean = loadedItems.count { it is ClinicGroupItem.Clinic } % requestLimit != 0

        override fun invoke(state: State, event: Event): State {
            return when (event) {
                ClinicGroupsDefaultState -> {
                    // Only clinic rows count toward the offset, so the any-branch and marker rows
                    // do not shift paging. For example, 20 clinics plus one marker gives offset 20.
                    val itemsCount = state.items.filter {
                        it is ClinicGroupItem.Clinic
                    }.size
                    loadClinics(itemsCount)
                    State(state.items + ClinicGroupItem.ErrorItem)
                }
                ClinicGroupsDefaultEffect -> {
                    // Once endReached is set, further paging events leave the state unchanged.
                    if (endReached) state
                    else {
                        // A page request is already pending
                        if (state.items.any { it is ClinicGroupItem.ErrorItem }) state
                        else {
                            val itemsCount =
                                state.items.filter {
                                    it is ClinicGroupItem.Clinic
                                }.size
                            loadClinics(itemsCount)
                            State(state.items + ClinicGroupItem.ErrorItem)
                        }
                    }
                }
                is Event.OnClinicsLoaded -> {
                    // Marker rows are dropped before the new page is appended, so the pending
                    // ErrorItem disappears; clinic rows are not deduplicated.
                    val loadedClinics: List<ClinicGroupItem> =
                        state.items.filter {
                            it is ClinicGroupItem.Clinic || it is ClinicGroupItem.AnyBranch
                        }
                    val updatedClinics = event.clinics.map { clinic -> clinic.toClinicItem() }
                    // Only an empty page sets endReached; a short but nonempty page leaves it
                    // false, so one more request is made.
                    endReached = updatedClinics.isEmpty()
                    State(loadedClinics + updatedClinics)
                }
                Event.ResetEvent -> {
                    val loadedClinics =
                        state.items.filter {
                            it is ClinicGroupItem.Clinic || it is ClinicGroupItem.AnyBranch
                        }
                    State(loadedClinics + ClinicGroupItem.ProgressItem)
                }
            }
        }
    }
}
