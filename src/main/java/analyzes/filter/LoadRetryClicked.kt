/*
 * Data-free singleton browse event; it carries nothing, so handlers act on its type alone.
 */
package analyzes.filter

internal object LoadRetryClicked : BrowseViewModel.Event
