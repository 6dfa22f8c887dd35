/*
 * Data-free singleton search action with no fields, matched by its type alone.
 */
package analyzes.filter

internal object SectionItem : SearchViewModel.Action
