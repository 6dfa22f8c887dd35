/*
 * Data-free singleton browse event; every dispatch reuses the same instance.
 */
package analyzes.filter

internal object RefreshPulled : BrowseViewModel.Event
