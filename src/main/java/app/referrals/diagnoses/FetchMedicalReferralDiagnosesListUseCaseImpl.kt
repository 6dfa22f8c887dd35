/*
 * Loads every page of treatment-plan diagnoses that match the query through PagedListLoader, with
 * roots excluded.
 */
package app.referrals.diagnoses

import app.network2.BaseUseCase
import app.network2.PagedListLoader
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.LegacyZenleNexEndpoints

class FetchMedicalReferralDiagnosesListUseCaseImpl(
    private val endpoints: LegacyZenleNexEndpoints
) : BaseUseCase(), FetchMedicalReferralDiagnosesListUseCase {

    /**
     * A null query is sent as an empty string rather than left out.
     */
    override suspend fun invoke(query: String?) = PagedListLoader.loadAll { offset, limit ->
        endpoints.getTreatmentPlanDiagnosesList(
            query = query.orEmpty(),
            offset = offset,
            limit = limit,
            excludeRoots = true,
        )
    }
}
