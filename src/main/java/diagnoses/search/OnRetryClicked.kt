/*
 * Search event with no payload and a single instance, named for a retry click.
 */
package diagnoses.search

import diagnoses.search.DiagnosesSearchViewModel.DiagnosesSearchEvent

internal data object OnRetryClicked : DiagnosesSearchEvent
