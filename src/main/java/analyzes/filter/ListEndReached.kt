/*
 * Data-free singleton browse event; repeated dispatches are indistinguishable from one another.
 */
package analyzes.filter

internal object ListEndReached : BrowseViewModel.Event
