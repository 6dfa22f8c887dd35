/*
 * Declares an abstract store whose single State holds the city, patient type, complexity and three
 * filter selections. Its events carry city-search and filter-body updates. Subclasses supply the
 * handling, and the reset events declared alongside also implement FilterEvent.
 */
package analyzes.filter

import app.pricing.PatientType
import city.search2.CitySearchUiEvent
import app.clinic.CityModel2
import app.store.BaseStore

/**
 * initialState is passed straight to BaseStore, which holds the current State.
 */
abstract class FilterViewModel(
    initialState: State,
) : BaseStore<FilterViewModel.State, FilterViewModel.FilterEvent>(initialState) {

    sealed interface FilterEvent {
        data class OnCitySelectionEvent(val event: CitySearchUiEvent) : FilterEvent
        data class OnFilterUpdated(val update: BodyUpdateSink.BodyUpdate) : FilterEvent
    }

    /**
     * Each of the three filter fields is either a Cleared singleton or a Selected value holding a
     * count and the chosen ids.
     */
    data class State(
        val canClear: Boolean,
        val selectedCity: CityModel2,
        val canChangeCity: Boolean,
        val patientType: PatientType,
        val isComplex: Boolean,
        val categoriesFilterState: CategoryAction,
        val diseasesFilterState: DiseaseAction,
        val bodySystemsFilterState: SystemAction,
    )

    sealed interface CategoryAction {
        object CategoriesCleared : CategoryAction

        data class CategoriesSelected(
            val qty: Int,
            val selectedCategoriesIds: List<Long>
        ) : CategoryAction
    }

    sealed interface DiseaseAction {
        object DiseasesCleared : DiseaseAction

        data class DiseasesSelected(
            val qty: Int,
            val selectedDiseasesIds: List<Long>
        ) : DiseaseAction
    }

    sealed interface SystemAction {
        object SystemsCleared : SystemAction

        data class SystemSelected(
            val qty: Int,
            val selectedSystemsIds: List<Long>
        ) : SystemAction
    }
}
