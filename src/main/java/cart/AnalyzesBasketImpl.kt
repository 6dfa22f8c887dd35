/*
 * Runs the showcase search on the IO dispatcher and maps each filter field onto the analyzesList
 * request. Returned items go through AnalysisMapper, and any it maps to null are dropped. Errors
 * become Result.failure, while cancellation is rethrown.
 */
package cart

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di2.UrlHolder
import app.pricing.Analysis
import app.pricing.AnalysisFilter
import app.pricing.AnalysisMapper
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

/** Searches the showcase on the backend; a failed request comes back as a failed Result. */
class AnalyzesBasketImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
    private val baseUrl: UrlHolder,
) : AnalyzesBasket {

    /**
     * skip and limit pass straight through as offset and limit. ids is always empty, and type is
     * the lowercase name of patientType.
     */
    override suspend fun search(filter: AnalysisFilter, query: String, limit: Int, skip: Int): Result<List<Analysis>> =
        withContext(Dispatchers.IO) {
            try {
                Result.success(
                    analyzesEndpoints.analyzesList(
                        cityId = filter.city.id,
                        categories = filter.categoryIds,
                        bodySystems = filter.bodySystemIds,
                        diseases = filter.diseaseIds,
                        // Unchecked, the complexes' box filters nothing.
                        isComplex = filter.isComplex.takeIf { it },
                        type = filter.patientType.name.lowercase(),
                        ids = emptyList(),
                        offset = skip,
                        limit = limit,
                        query = query,
                    ).mapNotNull { AnalysisMapper.map(it, baseUrl) }
                )
            } catch (cancellation: CancellationException) {
                // Rethrown so that cancelling the coroutine is not turned into a failed Result.
                throw cancellation
            } catch (t: Throwable) {
                // Any other throwable, network or mapping alike, is returned rather than thrown.
                Result.failure(t)
            }
        }
}
