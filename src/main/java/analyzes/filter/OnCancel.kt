/*
 * Stateless action for a cancel request to the base filter store.
 */
package analyzes.filter

import analyzes.filter.BaseFilterViewModel.Action

internal object OnCancel : Action
