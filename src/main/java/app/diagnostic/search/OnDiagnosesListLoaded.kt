/*
 * Carries a loaded page together with the query it was fetched for, so results for an outdated
 * query can be dropped.
 */
package app.diagnostic.search

import app.clinic5.MedicalDirectionModel
import app.network2.PagedList

data class OnDiagnosesListLoaded(
    val page: PagedList.Page<MedicalDirectionModel>,
    val query: String,
) : RenlaRioViewModel.ViewEvent
