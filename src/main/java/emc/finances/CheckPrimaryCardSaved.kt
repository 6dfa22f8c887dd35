/*
 * Describes a use case that returns the merchant id and its saved cards, and flags whether any
 * card is primary.
 */
package emc.finances

import app.payment.models.SavedCard

interface CheckPrimaryCardSaved {
    suspend operator fun invoke(): Result<PrimaryCardCheckResult>

    data class PrimaryCardCheckResult(
        val merchantId: Long?,
        val allSavedCards: List<SavedCard>
    ) {
        val hasPrimaryCard = allSavedCards.any { it.isPrimary }
    }
}
