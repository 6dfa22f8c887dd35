package cart

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import analysis.models.AnalyzesDisease
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

/** Loads a page of the showcase's diseases from the backend; a failed request comes back as a failed Result. */
class AnalyzesDiseasesUseCaseImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : AnalyzesDiseasesUseCase {

    override suspend fun load(offset: Int, limit: Int, query: String): Result<List<AnalyzesDisease>> = withContext(Dispatchers.IO) {
        try {
            Result.success(analyzesEndpoints.getDiseases(offset = offset, limit = limit, query = query))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
