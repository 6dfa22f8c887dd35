package orders.domain

import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints
import retrofit2.HttpException

class AnalyzesDetailMapperImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : BaseUseCase(), AnalyzesDetailMapper, Loggable by LoggerFactory.create() {
    override suspend fun invoke(orderId: Long): Result<Unit> = safeCall {
        // cancelOrder answers with a Response, so a failed status is turned into the request's error here.
        val response = analyzesEndpoints.cancelOrder(orderId)
        if (!response.isSuccessful) throw HttpException(response)
    }
}
