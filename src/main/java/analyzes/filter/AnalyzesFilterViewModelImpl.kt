/*
 * Turns filter screen events into a new filter state, and also drives navigation and publishes the
 * chosen filter. The reducer handles selection updates, resets, the city choice and opening the
 * sub-screens. After every event it recomputes canClear from the resulting filter collection. Two
 * flows started in init feed outside results back through the same reducer: body-part selections
 * arrive as OnFilterUpdated and city search outcomes as OnCitySelectionEvent. The starting state
 * is built from the filter collection passed in.
 */
package analyzes.filter

import analyzes.filter.FilterViewModel.FilterEvent.OnCitySelectionEvent
import analyzes.filter.FilterViewModel.FilterEvent.OnFilterUpdated
import app.analyzes.destination.Destination
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation8.NavigationCommands
import app.pricing.AnalysisFilter as FilterCollection
import app.pricing.FilterMode
import app.pricing.FilterUtils as FilterStateChecker
import app.pricing.PatientType
import androidx.lifecycle.viewModelScope
import analyzes.filter.BodyUpdateSink.BodyUpdate.OnBodySystemsSelected as BodySystemsSelected
import analyzes.filter.BodyUpdateSink.BodyUpdate.OnCategoriesSelected as CategoriesSelected
import analyzes.filter.BodyUpdateSink.BodyUpdate.OnDiseasesSelected as DiseasesSelected
import analyzes.filter.FilterViewModel.State as FilterState
import city.search2.CitySearchUiEvent as CityUiEvent
import city.search2.CitySearchEventSource as CityUiEventSource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * initialFilterCollection is turned into state once, at construction. In this class later changes
 * reach filterAppliedDispatcher only when ResetDiseasesEvent is handled.
 */
internal class AnalyzesFilterViewModelImpl(
    initialFilterCollection: FilterCollection,
    private val navigation: NavigationCommands<Destination>,
    private val filterUpdatesSource: BodyUpdateSource,
    private val citySelectionEventsSource: CityUiEventSource,
    private val filterAppliedDispatcher: FilterUpdateSink,
) : FilterViewModel(
    initialFilterCollection.toFilterState(),
), Loggable by LoggerFactory.create() {
    /**
     * Pure state changes and side-effecting branches share this lambda. Branches that navigate
     * return the incoming state, so their only state change is the canClear recomputation at the
     * end.
     */
    override val reducer: (FilterState, FilterEvent) -> FilterState = reducer@{ state, event ->
        val newState = when (event) {
            is ComplexUpdated -> {
                state.copy(isComplex = event.isComplex)
            }

            // Only navigates back; bodySystemsFilterState is left as it was.
            ResetBodySystemsEvent -> {
                navigation.navigateBack()
                state
            }

            // Sets every filter dimension back to its default but keeps the selected city. The
            // canClear = false written here is replaced by the isClearable result at the end of
            // the reducer.
            ResetFilterEvent -> {
                state.copy(
                    canClear = false,
                    patientType = PatientType.ALL,
                    isComplex = false,
                    categoriesFilterState = CategoryAction.CategoriesCleared,
                    diseasesFilterState = DiseaseAction.DiseasesCleared,
                    bodySystemsFilterState = SystemAction.SystemsCleared,
                )
            }

            // Navigates back, then emits the current state, converted to a filter collection, to
            // filterAppliedDispatcher; the state itself is returned unchanged.
            ResetDiseasesEvent -> {
                navigation.navigateBack()
                filterAppliedDispatcher.emit(state.toFilterCollection())
                state
            }

            is PatientTypeUpdated -> {
                state.copy(patientType = event.type)
            }

            is OnCitySelectionEvent -> {
                val e = event.event
                // Both outcomes of the city search close it through the navigateBack below. Only
                // OnCitySelected replaces selectedCity; OnSkipped keeps the previous city.
                val updated = when (e) {
                    is CityUiEvent.OnCitySelected -> {
                        state.copy(selectedCity = e.city)
                    }
                    CityUiEvent.OnSkipped -> {
                        state
                    }
                }

                navigation.navigateBack()

                updated
            }

            is OnFilterUpdated -> {
                val update = event.update
                // Each selection result replaces only its own dimension, converting the ids list
                // with its matching helper and leaving the other two dimensions untouched.
                when (update) {
                    is BodySystemsSelected -> {
                        state.copy(
                            bodySystemsFilterState = update.ids.asBodySystemState()
                        )
                    }

                    is CategoriesSelected -> {
                        state.copy(
                            categoriesFilterState = update.ids.asCategoriesState()
                        )
                    }

                    is DiseasesSelected -> {
                        state.copy(
                            diseasesFilterState = update.ids.asDiseasesState()
                        )
                    }
                }
            }
            is OpenAnalyze -> {
                // Opens the city search destination seeded with the id of the currently selected
                // city, together with this event's shared element.
                val id = state.selectedCity.id

                navigation.forwardTo(
                    destination = Destination.CitySearch(id),
                    sharedElement = event.sharedElement,
                )

                state
            }
            is OpenAnalyzes -> {
                // Sends the current category selection to the destination. For example,
                // CategoriesSelected with ids [3, 7] sends [3, 7], and CategoriesCleared sends an
                // empty list.
                val ids = when (val action = state.categoriesFilterState) {
                    is CategoryAction.CategoriesSelected -> {
                        action.selectedCategoriesIds
                    }
                    CategoryAction.CategoriesCleared -> {
                        emptyList()
                    }
                }

                navigation.forwardTo(
                    destination = Destination.FilterCategories(ids),
                    sharedElement = event.sharedElement,
                )

                state
            }
            is OpenBodySystems -> {
                // Follows the categories pattern, but body systems and diseases both open the
                // shared FilterItems destination, told apart by FilterMode.
                val ids = when (val action = state.bodySystemsFilterState) {
                    is SystemAction.SystemSelected -> {
                        action.selectedSystemsIds
                    }

                    SystemAction.SystemsCleared -> {
                        emptyList()
                    }
                }

                navigation.forwardTo(
                    destination = Destination.FilterItems(
                        ids = ids,
                        mode = FilterMode.BODYSYSTEMS,
                    ),
                    sharedElement = event.sharedElement,
                )

                state
            }
            is OpenDiseases -> {
                val ids = when (val action = state.diseasesFilterState) {
                    is DiseaseAction.DiseasesSelected -> {
                        action.selectedDiseasesIds
                    }
                    DiseaseAction.DiseasesCleared -> {
                        emptyList()
                    }
                }

                navigation.forwardTo(
                    destination = Destination.FilterItems(
                        ids = ids,
                        mode = FilterMode.DISEASES,
                    ),
                    sharedElement = event.sharedElement,
                )

                state
            }
        }

        // Runs after every branch, so canClear always reflects the state that results from the
        // event rather than any value a branch set.
        newState.copy(
            canClear = FilterStateChecker.isClearable(
                newState.toFilterCollection()
            )
        )
    }

    /**
     * Must stay below the reducer property. Kotlin runs initializers in textual order, so the
     * listeners start only after reducer is assigned and can reduce any item emitted at once.
     */
    init {
        listenForFilterUpdates()
        listenForCitySelections()
    }

    /**
     * Wraps each update in OnFilterUpdated and dispatches it. Returns the launched Job; collection
     * is bound to viewModelScope and ends when that scope is cancelled.
     */
    fun listenForFilterUpdates() = filterUpdatesSource
        .updates
        .onEach { dispatch(OnFilterUpdated(it)) }
        .launchIn(viewModelScope)

    /**
     * Wraps every city search outcome, selected or skipped, in OnCitySelectionEvent and dispatches
     * it on viewModelScope.
     */
    fun listenForCitySelections() = citySelectionEventsSource
        .provide()
        .onEach { dispatch(OnCitySelectionEvent(it)) }
        .launchIn(viewModelScope)
}
