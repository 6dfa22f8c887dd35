package doctorsearch.vm

import filters.MiniFilterState
import filters.SecondaryFiltersListState

/**
 * Holds primary and secondary filter states together, the same pair FiltersViewModel.FiltersState keeps
 * alongside canApply.
 */
data class OnFilterApplied(
        val primaryFiltersListState: MiniFilterState,
        val secondaryFiltersListState: SecondaryFiltersListState
)
