/*
 * Loads one analysis by id and maps it, then asks the availability checker for the clinics
 * offering it in the city, returning both as a pair. The steps run in order on IO. If the first
 * step fails, no clinic request is made, and cancellation in either step is rethrown.
 */
package cart

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.clinic.ClinicModel2
import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.LoggerFactory
import app.pricing.Analysis
import app.pricing.AnalysisMapper
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

class GetSingleAnalysisUseCaseImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
    private val getAllClinicsWithAnalysis: AvailabilityChecker,
    private val baseUrl: UrlHolder,
) : GetSingleAnalysisUseCase, Loggable by LoggerFactory.create() {

    override suspend fun getSingleAnalysis(
        cityId: Long,
        analysisId: Long,
    ): Result<Pair<Analysis, List<ClinicModel2>>> = withContext(Dispatchers.IO) {
        val analysis = try {
            // Only the id filter is set, with a limit of one. firstNotNullOf throws
            // NoSuchElementException when the response is empty or every item maps to null, and
            // the catch turns that into a failure.
            analyzesEndpoints.analyzesList(
                cityId = cityId,
                categories = emptyList(),
                bodySystems = emptyList(),
                diseases = emptyList(),
                isComplex = null,
                type = "",
                ids = listOf(analysisId),
                offset = 0,
                limit = 1,
                query = "",
            ).firstNotNullOf { AnalysisMapper.map(it, baseUrl) }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (t: Throwable) {
            // This exits the whole withContext block, so the clinic lookup is skipped.
            return@withContext Result.failure(t)
        }

        // any failure of the clinics lookup, except cancellation, is returned as a failed result
        try {
            // Null subway and coordinates mean no location filter is applied. A failed Result from
            // the checker passes through map unchanged.
            getAllClinicsWithAnalysis.checkAvailability(
                cityId = cityId,
                analyzesIds = listOf(analysisId),
                subwayId = null,
                coordinates = null,
            ).map { clinics -> Pair(analysis, clinics) }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
