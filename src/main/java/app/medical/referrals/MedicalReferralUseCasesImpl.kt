/*
 * Implements the four referral use cases. Each is a single ZenleNexEndpoints call wrapped by a
 * BaseUseCase helper that yields a Result. Create goes through execute and keeps the returned
 * plan. Both updates go through unit0, and delete goes through safeResponseCall; these three yield
 * Result<Unit>.
 */
package app.medical.referrals

import app.medical.model.TreatmentPlanBodyModel
import app.medical.model.TreatmentPlanModel2
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints

/** The referral edit screen's calls, each on the treatment plan endpoints. */
class CreateMedicalReferralUseCaseImpl(private val endpoints: ZenleNexEndpoints) : BaseUseCase(), CreateMedicalReferralUseCase {
    override suspend fun create(body: TreatmentPlanBodyModel): Result<TreatmentPlanModel2> =
        execute { endpoints.createTreatmentPlan(body) }
}

class UpdateMedicalReferralUseCaseImpl(private val endpoints: ZenleNexEndpoints) : BaseUseCase(), UpdateMedicalReferralUseCase {
    override suspend fun update(id: Long, body: TreatmentPlanBodyModel): Result<Unit> =
        unit0 { endpoints.updateTreatmentPlan(id, body) }
}

class UpdateDiagnosisMedicalReferralUseCaseImpl(private val endpoints: ZenleNexEndpoints) : BaseUseCase(), UpdateDiagnosisMedicalReferralUseCase {
    /**
     * The referral id and the diagnosis code id go to updateTreatmentPlanDiagnosis unchanged and
     * in that order.
     */
    override suspend fun update(id: Long, codeId: Long): Result<Unit> =
        unit0 { endpoints.updateTreatmentPlanDiagnosis(id, codeId) }
}

class DeleteMedicalReferralUseCaseImpl(private val endpoints: ZenleNexEndpoints) : BaseUseCase(), DeleteMedicalReferralUseCase {
    override suspend fun delete(id: Long): Result<Unit> =
        safeResponseCall { endpoints.deleteTreatmentPlan(id) }
}
