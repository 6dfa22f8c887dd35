package cart

import analysis.models.CheckAvailabilityResultModel
import app.pricing.LocationFilter
import kotlinx.coroutines.flow.Flow

/**
 * The analyses cart kept on the device: the ids of the analyses in it, and the check of their
 * availability for a location.
 */
interface CartInteractor {

    suspend fun clear()

    suspend fun clearSpecific(analysisIds: List<Long>)

    suspend fun removeFromCart(analysisId: Long)

    suspend fun addToCart(analysisId: Long)

    suspend fun checkAvailability(
        cityId: Long,
        analyzesIds: List<Long>,
        locationQualifier: LocationFilter
    ): Result<CheckAvailabilityResultModel>

    /** The ids in the cart, again on every change. */
    fun getCartItems(): Flow<List<Long>>
}
