/*
 * Data-free singleton search action, compared by identity since only one exists.
 */
package analyzes.filter

internal object HeaderItem : SearchViewModel.Action
