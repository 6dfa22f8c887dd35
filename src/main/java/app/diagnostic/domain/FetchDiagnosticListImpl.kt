/*
 * Loads the clinic medical directions that match a query as a paged list. PagedListLoader chooses
 * each page's offset and limit, and the query is sent unchanged with every request.
 */
package app.diagnostic.domain

import app.clinic5.MedicalDirectionModel
import app.network2.PagedList
import app.network2.PagedListLoader
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints

class FetchDiagnosticListImpl(
    private val endpoints: ClinicEndpoints,
) : FetchDiagnosticList {
    override suspend fun fetch(query: String): Result<PagedList<MedicalDirectionModel>> =
        PagedListLoader.load { offset, limit -> endpoints.getClinicMedicalDirections(offset, limit, query) }
}
