/*
 * Loads one analyzes order by id through the analyzes endpoints. The call is wrapped in
 * BaseUseCase's safeCall, and its value is returned as a Result.
 */
package orders.domain

import app.analyzes.AnalyzesOrder
import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

class GetOrderDetailsUseCaseImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : BaseUseCase(), GetOrderDetailsUseCase, Loggable by LoggerFactory.create() {
    override suspend fun invoke(orderId: Long): Result<AnalyzesOrder> = safeCall {
        // Offset and limit are fixed at 0 and 1, so only the first item for this id is requested.
        analyzesEndpoints.getOrder(
            id = orderId,
            offset = 0,
            limit = 1
        )
    }
}
