package doctorsearch.vm

import filters.MiniFilterState
import filters.SecondaryFiltersListState
import app.store.BaseStore

abstract class FiltersViewModel(
    initialState: FiltersViewModel.FiltersState
) : BaseStore<FiltersViewModel.FiltersState, FiltersViewModel.FilterAction>(initialState) {

    sealed interface FilterAction

    data class FiltersState(
        val primaryFiltersListState: MiniFilterState,
        val secondaryFiltersListState: SecondaryFiltersListState,
        val canApply: Boolean
    ) {
        /**
         * Rebuilt for every FiltersState instance from primaryFiltersListState.items. It keeps one entry
         * per item in the same order, so it never drifts from the primary filters.
         */
        val appointmentTypes = primaryFiltersListState.items.map {
            AppointmentTypeState(
                appointmentType = it.appointmentType,
                isSelected = it.isSelected,
                isVisible = it.isVisible
            )
        }
    }

    data class AppointmentTypeState(
        val appointmentType: String,
        val isSelected: Boolean,
        val isVisible: Boolean
    )
}
