/*
 * Loads a user's saved cards by giving fetchAllPages a lambda that calls the saved-cards endpoint
 * for each page and page size it passes in.
 */
package app.payment.usecase

import app.network2.fetchAllPages
import app.payment.data.CardData
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints

class FetchAllSavedCardsUseCaseImpl(private val paymentEndpoints: PaymentEndpoints) : CardData {

    override suspend fun fetchAllSavedCards(userId: Long) =
        fetchAllPages { page, size ->
            paymentEndpoints.getSavedCards(userId, page, size)
        }
}
