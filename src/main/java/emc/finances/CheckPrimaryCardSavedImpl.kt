/*
 * Loads the merchant first, then that merchant's saved cards, and wraps both into one check
 * result. A failed merchant fetch passes through unchanged. A missing merchant gives an empty
 * successful result with no id instead of a failure.
 */
package emc.finances

import app.payment.data.CardData

class CheckPrimaryCardSavedImpl(
    private val fetchAllSavedCards: CardData,
    private val fetchEmcMerchant: EmcFetchMerchant
) : CheckPrimaryCardSaved {
    override suspend fun invoke(): Result<CheckPrimaryCardSaved.PrimaryCardCheckResult> {
        return fetchEmcMerchant()
            .fold(
                onSuccess = { merchant ->
                    // Anything thrown while loading the cards ends up as a failed result
                    try {
                        // Cards are fetched only when a merchant exists, keyed by its id, and a
                        // failed card fetch stays a failure through map.
                        if (merchant != null) {
                            fetchAllSavedCards.fetchAllSavedCards(merchant.id).map {
                                CheckPrimaryCardSaved.PrimaryCardCheckResult(
                                    merchantId = merchant.id,
                                    allSavedCards = it
                                )
                            }
                        } else {
                            // With no merchant there is nothing to query, so the result succeeds
                            // with an empty list and hasPrimaryCard is false.
                            Result.success(CheckPrimaryCardSaved.PrimaryCardCheckResult(
                                merchantId = null,
                                allSavedCards = emptyList(),
                            ))
                        }
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                },
                onFailure = {
                    Result.failure(it)
                }
            )
    }
}
