/*
 * Fetches the popular analyses or complexes of a city on the IO dispatcher. Each item is mapped
 * with AnalysisMapper and the base url, and items mapped to null are dropped.
 */
package cart

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di2.UrlHolder
import app.pricing.Analysis
import app.pricing.AnalysisMapper
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

/** Loads the popular analyses from the backend; a failed request comes back as a failed Result. */
class AnalyzesSummaryImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
    private val baseUrl: UrlHolder,
) : AnalyzesSummary {

    override suspend fun loadAnalyzes(cityId: Long, isComplex: Boolean): Result<List<Analysis>> = withContext(Dispatchers.IO) {
        try {
            Result.success(analyzesEndpoints.popularAnalyzes(cityId, isComplex).mapNotNull { AnalysisMapper.map(it, baseUrl) })
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown; any other throwable becomes a failed Result.
            throw cancellation
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
