/*
 * Data-free singleton search action; a single shared instance serves every occurrence.
 */
package analyzes.filter

internal object EmptyItem : SearchViewModel.Action
