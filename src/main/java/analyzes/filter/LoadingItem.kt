/*
 * Data-free singleton search action; a single shared instance stands for every occurrence.
 */
package analyzes.filter

internal object LoadingItem : SearchViewModel.Action
