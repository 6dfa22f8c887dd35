package finances.acts.domain

import app.network2.PagedList
import app.network2.PagedListLoader
import finances.acts.model.Act
import me.ondoc.patient.libs.network.finance.data.FinanceEndpoints

/** Loads the patient's acts of the given clinics (all clinics when empty), page by page. */
interface FetchActsUseCase {
    suspend fun fetch(clinicIds: List<Long>): Result<PagedList<Act>>
}

class FetchActsUseCaseImpl(private val endpoints: FinanceEndpoints) : FetchActsUseCase {
    override suspend fun fetch(clinicIds: List<Long>): Result<PagedList<Act>> =
        PagedListLoader.load { offset, limit -> endpoints.getActs(clinicIds, offset, limit) }
}
