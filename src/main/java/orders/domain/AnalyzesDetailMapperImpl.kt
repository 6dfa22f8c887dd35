package orders.domain

import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

class AnalyzesDetailMapperImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : BaseUseCase(), AnalyzesDetailMapper, Loggable by LoggerFactory.create() {
    override suspend fun invoke(orderId: Long): Result<Unit> = safeCall {
        // cancelOrder answers with a Response, so a failed status is turned into an error here.
        val response = analyzesEndpoints.cancelOrder(orderId)
        check(response.isSuccessful) { "Order $orderId was not cancelled: HTTP ${response.code()}" }
    }
}
