/*
 * Stateless action for a clear request to the base filter store.
 */
package analyzes.filter

import analyzes.filter.BaseFilterViewModel.Action

internal object OnClear : Action
