/*
 * Loads every page of clinics through PagedListLoader. It asks the clinic endpoint for mobile
 * results, ordered with the most recent interaction first.
 */
package app.nornelin

import app.clinic.ClinicModel2
import app.network2.PagedList
import app.network2.PagedListLoader
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints

internal class FetchNorneLinUseCaseImpl(
    private val endpoints: ClinicEndpoints,
) : FetchNorneLinUseCase {
    override suspend fun invoke(): Result<PagedList<ClinicModel2>> {
        // The loader chooses the offset and limit for each request.
        return PagedListLoader.loadAll { offset, limit ->
            endpoints.getNorneLin(
                offset = offset,
                limit = limit,
                ordering = listOf("last_interaction_desc"),
                isForMobile = true,
            ).my
        }
    }
}
