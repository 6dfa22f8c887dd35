package orders.domain

import ordermodel.AnalyzesOrder

/**
 * Loads orders in pages of at most limit items, starting at offset.
 */
interface OrdersPagedUseCase {

    suspend fun load(offset: Int, limit: Int): Result<List<AnalyzesOrder>>
}
