/*
 * Data-free singleton search action with no payload; handlers react to its type alone.
 */
package analyzes.filter

internal object ItemDivider : SearchViewModel.Action
