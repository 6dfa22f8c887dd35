/*
 * Collects every clinic in a city that offers the given analyses, asking the endpoint for pages of
 * maxRequestLimit clinics and joining the pages into one list. The work runs on the IO dispatcher.
 * Any error becomes a failed Result, while cancellation is rethrown.
 */
package cart

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.clinic.ClinicModel2
import geo.Coordinates
import app.logging.Loggable
import app.logging.LoggerFactory
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

class GetAllClinicsWithAnalyzesUseCaseImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
    private val maxRequestLimit: Int,
) : AvailabilityChecker, Loggable by LoggerFactory.create() {

    override suspend fun checkAvailability(
        cityId: Long,
        analyzesIds: List<Long>,
        subwayId: Long?,
        coordinates: Coordinates?,
    ): Result<List<ClinicModel2>> = withContext(Dispatchers.IO) {
        try {
            val out = run {
                // pages through the clinics until a page comes back shorter than the limit
                val offsets = 0 until Int.MAX_VALUE step maxRequestLimit
                val latitude = coordinates?.latitude
                val longitude = coordinates?.longitude
                val outList = mutableListOf<List<ClinicModel2>>()
                for (offset in offsets) {
                    val clinics = analyzesEndpoints.getClinics(
                        cityId = cityId,
                        analyzesIds = analyzesIds,
                        subwayId = subwayId,
                        latitude = latitude,
                        longitude = longitude,
                        query = null,
                        offset = offset,
                        limit = maxRequestLimit,
                    )
                    outList += clinics
                    // A full page means more may remain. With a limit of 20, pages of 20, 20 and 7
                    // give three requests and 47 clinics. Exactly 40 clinics needs a third, empty
                    // request before the loop stops.
                    if (clinics.size < maxRequestLimit) {
                        break
                    }
                }
                outList
            }.flatten()
            Result.success(out)
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // failed Result.
            throw cancellation
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
