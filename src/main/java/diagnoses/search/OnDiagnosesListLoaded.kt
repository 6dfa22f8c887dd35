/*
 * Search event that carries one loaded page of diagnoses together with the query string that page
 * belongs to.
 */
package diagnoses.search

import app.medical.model.DiagnosisModel
import app.network2.PagedList
import diagnoses.search.DiagnosesSearchViewModel.DiagnosesSearchEvent

internal data class OnDiagnosesListLoaded(
  val page: PagedList.Page<DiagnosisModel>,
  val query: String,
) : DiagnosesSearchEvent
