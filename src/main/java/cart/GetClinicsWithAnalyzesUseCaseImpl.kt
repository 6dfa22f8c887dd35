/*
 * Fetches one page of clinics by passing every filter, offset and limit unchanged to the endpoint
 * on the IO dispatcher. The caller, not this class, chooses which page to request.
 */
package cart

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.clinic.ClinicModel2
import app.logging.Loggable
import app.logging.LoggerFactory
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

class GetClinicsWithAnalyzesUseCaseImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : GetClinicsWithAnalyzesUseCase, Loggable by LoggerFactory.create() {

    override suspend fun getClinicsWithAnalyzes(
        cityId: Long,
        analyzesIds: List<Long>,
        subwayId: Long?,
        latitude: Double?,
        longitude: Double?,
        query: String?,
        offset: Int,
        limit: Int,
    ): Result<List<ClinicModel2>> = withContext(Dispatchers.IO) {
        try {
            // The endpoint's list is wrapped as returned, with no filtering or paging here.
            Result.success(
                analyzesEndpoints.getClinics(
                    cityId = cityId,
                    analyzesIds = analyzesIds,
                    subwayId = subwayId,
                    latitude = latitude,
                    longitude = longitude,
                    query = query,
                    offset = offset,
                    limit = limit,
                )
            )
        } catch (cancellation: CancellationException) {
            // Cancellation must propagate, so it is not folded into the Result.
            throw cancellation
        } catch (t: Throwable) {
            // Any other throwable, including errors that are not exceptions, is returned as a
            // failure instead of thrown.
            Result.failure(t)
        }
    }
}
