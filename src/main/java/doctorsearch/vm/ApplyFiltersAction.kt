/*
 * Singleton FilterAction with no data, so every dispatch is the same instance.
 */
package doctorsearch.vm

object ApplyFiltersAction : FiltersViewModel.FilterAction
