/*
 * Keeps a cart of analysis IDs as a set of strings in ChestAsync storage under one key, and asks
 * the analyzes endpoint where those analyzes are available. Each mutation reads the whole stored
 * set, changes it in memory and writes the whole set back. Observers get the stored set parsed to
 * a list of Longs. The availability check turns a location filter into a home-call flag and an id,
 * and runs the call on the IO dispatcher.
 */
package cart

import analysis.models.CheckAvailabilityResultModel
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import app.pricing.LocationFilter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints
import storage.ChestAsync

internal class CartInteractorImpl(
    private val chest: ChestAsync,
    private val analyzesEndpoints: AnalyzesEndpoints
) : CartInteractor, Loggable by LoggerFactory.create() {

    // A set with any unparsable ID is logged and skipped as a whole
    private val cartItems: Flow<List<Long>> = chest.observeStringSet(CART_ITEMS_KEY)
        .mapNotNull { items ->
            items
                ?.map {
                    // A null set from storage also maps to null, so nothing is emitted for it.
                    try {
                        it.toLong()
                    } catch (e: Throwable) {
                        logError(loggerTag, e, "Can't parse Analysis ID as a Long: $it")
                        return@mapNotNull null
                    }
                }
        }

    override suspend fun clear() {
        saveCartItems(emptySet())
    }

    /**
     * IDs are compared as strings because storage holds strings. For example, a cart of
     * {"1","2","3"} with [2, 5] becomes {"1","3"}, and the absent 5 is ignored.
     */
    override suspend fun clearSpecific(analysisIds: List<Long>) {
        val items = analysisIds.map { it.toString() }.toSet()

        val currentItems = getAnalyzesIdsInCartSet()
        val newItems = currentItems
            .filter { it !in items }
            .toSet()

        saveCartItems(newItems)
    }

    override suspend fun removeFromCart(analysisId: Long) {
        val currentItems = getAnalyzesIdsInCartSet()
        val newItems = currentItems.filter { it != analysisId.toString() }.toSet()
        saveCartItems(newItems)
    }

    override suspend fun addToCart(analysisId: Long) {
        val currentItems = getAnalyzesIdsInCartSet()
        // This is a set union, so adding an ID already in the cart leaves it unchanged.
        val newItems = currentItems + setOf(analysisId.toString())
        saveCartItems(newItems)
    }

    override suspend fun checkAvailability(
        cityId: Long,
        analyzesIds: List<Long>,
        locationQualifier: LocationFilter
    ): Result<CheckAvailabilityResultModel> = withContext(Dispatchers.IO) {
        // Errors from the endpoint call come back as a failed Result instead of being thrown.
        runCatching {
            // Clinic sends its id and no home call, Home sends only the home-call flag, and All
            // sends neither.
            val (isHomeCall, metroId) = when (locationQualifier) {
                is LocationFilter.Clinic -> false to locationQualifier.id
                LocationFilter.Home -> true to null
                LocationFilter.All -> false to null
            }
            analyzesEndpoints.checkAvailability(
                cityId = cityId,
                analyzesIds = analyzesIds,
                isDraneLio = isHomeCall,
                clinicId = metroId,
            )
        }.onFailure {
            // Cancellation must propagate instead of becoming a failed result
            if (it is CancellationException) throw it
        }
    }

    /**
     * Every caller gets the same flow, which is built once over the storage key.
     */
    override fun getCartItems(): Flow<List<Long>> = cartItems

    private suspend fun saveCartItems(items: Set<String>) {
        chest.putStringSet(CART_ITEMS_KEY, items)
    }

    private suspend fun getAnalyzesIdsInCartSet(): Set<String> {
        // A null from storage is also turned into an empty set, so callers always get a set.
        return chest.getStringSet(CART_ITEMS_KEY, setOf()) ?: emptySet()
    }

    companion object {
        private const val CART_ITEMS_KEY = "CART_ITEMS_KEY"
    }
}
