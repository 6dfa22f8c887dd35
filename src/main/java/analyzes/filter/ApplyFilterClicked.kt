/*
 * Data-free singleton event passed to the browse store; every dispatch is the same instance.
 */
package analyzes.filter

internal object ApplyFilterClicked : BrowseViewModel.Event
