/*
 * Singleton FilterEvent with no data, sent to reset disease selection.
 */
package analyzes.filter

object ResetDiseasesEvent : FilterViewModel.FilterEvent
