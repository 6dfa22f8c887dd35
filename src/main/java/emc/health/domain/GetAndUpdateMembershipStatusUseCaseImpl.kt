package emc.health.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import me.ondoc.patient.libs.network.emc.data.EmcEndpoints
import membership.MutableMembershipStatus
import app.model.LoyaltyCardModel2
import app.network2.BaseUseCase

internal class GetAndUpdateMembershipStatusUseCaseImpl(
    private val emcEndpoints: EmcEndpoints,
    private val mutableMembershipStatus: MutableMembershipStatus,
) : BaseUseCase(), GetAndUpdateMembershipStatusUseCase, Loggable by LoggerFactory.create() {

    /**
     * Always returns success: a failed fetch is logged and yields success(null), so callers must
     * check for null, not failure.
     */
    override suspend fun invoke(): Result<LoyaltyCardModel2?> {
        val membershipResult = safeCall { emcEndpoints.getMembershipStatus() }
        membershipResult.onFailure {
            Logger2.logError(loggerTag, it, "Failed to fetch membership status")
        }
        val membership = membershipResult.getOrNull()
        // The stored status is written only when the fetch succeeded; a failed fetch keeps the earlier tier.
        if (membershipResult.isSuccess) withContext(Dispatchers.IO) {
            // Without a fetched membership the status falls back to the basic tier
            mutableMembershipStatus.update(
                status = membership?.tierLevel ?: "basic",
            )
        }
        return Result.success(membership)
    }
}
