/*
 * Search event with no payload; as a data object it has exactly one instance.
 */
package diagnoses.search

import diagnoses.search.DiagnosesSearchViewModel.DiagnosesSearchEvent

data object OnBottomReached : DiagnosesSearchEvent
