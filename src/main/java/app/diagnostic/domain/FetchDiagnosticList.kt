package app.diagnostic.domain

import app.clinic5.MedicalDirectionModel
import app.network2.PagedList

/** Pages the medical directions whose names match the query. */
interface FetchDiagnosticList {
    suspend fun fetch(query: String): Result<PagedList<MedicalDirectionModel>>
}
