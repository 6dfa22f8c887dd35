/*
 * Data-free singleton browse event; it carries no payload, so handlers act on its type alone.
 */
package analyzes.filter

internal object ClearClicked : BrowseViewModel.Event
