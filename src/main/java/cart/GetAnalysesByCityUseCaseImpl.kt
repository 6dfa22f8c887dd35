package cart

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.clinic.SubwayModel2
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

/** The subways near the city's clinics that take every analysis of the cart; a failed request comes back as a failed Result. */
class GetAnalysesByCityUseCaseImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : GetAnalysesByCityUseCase {

    override suspend fun getAnalysesByCity(cityId: Long, analyzesIds: List<Long>): Result<List<SubwayModel2>> = withContext(Dispatchers.IO) {
        try {
            Result.success(analyzesEndpoints.getSubways(cityId = cityId, analyzesIds = analyzesIds))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
