/*
 * Contract for loading analyzes orders one page at a time, by offset and limit.
 */
package orders.domain

import app.order.model.AnalyzesOrder

interface OrdersPagedUseCase {

    suspend fun load(offset: Int, limit: Int): Result<List<AnalyzesOrder>>
}
