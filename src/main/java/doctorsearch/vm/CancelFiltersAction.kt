/*
 * Stateless singleton FilterAction; any two dispatches of it compare equal.
 */
package doctorsearch.vm

object CancelFiltersAction : FiltersViewModel.FilterAction
