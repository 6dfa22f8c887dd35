/*
 * Stateless action for a dismiss request to the base filter store.
 */
package analyzes.filter

import analyzes.filter.BaseFilterViewModel.Action

internal object OnDismiss : Action
