/*
 * Declares a filter view-model action that carries no data.
 */
package analyzes.filter

object EmptyAction : BaseFilterViewModel.Action
