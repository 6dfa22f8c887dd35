/*
 * Singleton FilterEvent with no data, sent to reset the whole filter.
 */
package analyzes.filter

object ResetFilterEvent : FilterViewModel.FilterEvent
