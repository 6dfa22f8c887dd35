/*
 * Search event with no payload, sent to the diagnosis search store for back presses.
 */
package diagnoses.search

import diagnoses.search.DiagnosesSearchViewModel.DiagnosesSearchEvent

internal data object OnBackClicked : DiagnosesSearchEvent
