/*
 * Singleton FilterEvent with no data, sent to reset body-system selection.
 */
package analyzes.filter

object ResetBodySystemsEvent : FilterViewModel.FilterEvent
