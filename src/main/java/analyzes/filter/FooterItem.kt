/*
 * Data-free singleton search action; every reference points to the same instance.
 */
package analyzes.filter

internal object FooterItem : SearchViewModel.Action
