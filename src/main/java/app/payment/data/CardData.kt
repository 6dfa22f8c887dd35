package app.payment.data

import app.payment.models.SavedCard

/** The patient's saved bank cards. */
interface CardData {
    suspend fun fetchAllSavedCards(userId: Long): Result<List<SavedCard>>
}
