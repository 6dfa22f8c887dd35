/*
 * Sets a referral's completed flag on the server. Both public calls go through toggle, which sends
 * the flag in a TreatmentPlanCompleteBodyModel and returns the plan the endpoint answers with.
 */
package app.referral.domain

import app.medical.model.TreatmentPlanCompleteBodyModel
import app.medical.model.TreatmentPlanModel
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints

/** Marks a referral completed or back to not completed; gives the plan as the server returns it. */
interface CompleteReferralInteractor {
    suspend fun markComplete(id: Long): Result<TreatmentPlanModel>
    suspend fun markIncomplete(id: Long): Result<TreatmentPlanModel>
}

class CompleteReferralInteractorImpl(
    private val endpoints: ZenleNexEndpoints,
) : CompleteReferralInteractor {
    override suspend fun markComplete(id: Long): Result<TreatmentPlanModel> = toggle(id, true)

    override suspend fun markIncomplete(id: Long): Result<TreatmentPlanModel> = toggle(id, false)

    /**
     * runCatching turns any thrown error, network or HTTP, into a failed Result, so callers check
     * the Result instead of catching.
     */
    private suspend fun toggle(id: Long, completed: Boolean) = runCatching {
        endpoints.toggleTreatmentPlanDetailsComplete(id, TreatmentPlanCompleteBodyModel(completed))
    }
}
