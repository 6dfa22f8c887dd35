/*
 * Loads one page of orders from the analyses endpoints, starting at offset and at most limit long,
 * and maps each order to the app's model using the base URL; safeCall from BaseUseCase returns the
 * outcome as a Result.
 */
package orders.domain

import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import app.order.model.AnalyzesOrder
import app.order.model.toAnalyzesOrder
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

class OrdersPagedUseCaseImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
    private val baseUrl: UrlHolder,
) : BaseUseCase(), OrdersPagedUseCase, Loggable by LoggerFactory.create() {
    override suspend fun load(offset: Int, limit: Int): Result<List<AnalyzesOrder>> = safeCall {
        analyzesEndpoints.getOrders(offset = offset, limit = limit).map { it.toAnalyzesOrder(baseUrl) }
    }
}
