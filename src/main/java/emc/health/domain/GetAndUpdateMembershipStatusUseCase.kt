/*
 * Result holding a loyalty card that may be null; the implementation also yields null after a
 * failed fetch.
 */
package emc.health.domain

import app.model.LoyaltyCardModel2

interface GetAndUpdateMembershipStatusUseCase {
    suspend operator fun invoke(): Result<LoyaltyCardModel2?>
}
