/*
 * Stateless action asking the base filter store to retry.
 */
package analyzes.filter

import analyzes.filter.BaseFilterViewModel.Action

internal object OnRetry : Action
