/*
 * Data-free singleton browse event; identity comparison suffices because only one instance exists.
 */
package analyzes.filter

internal object BackPressed : BrowseViewModel.Event
