/*
 * Singleton FilterAction with no payload; each dispatch is the same instance.
 */
package doctorsearch.vm

object ResetFiltersAction : FiltersViewModel.FilterAction
