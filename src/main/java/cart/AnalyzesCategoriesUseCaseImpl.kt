package cart

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import analysis.models.AnalyzesCategory
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

/** Loads a page of the showcase's categories from the backend; a failed request comes back as a failed Result. */
class AnalyzesCategoriesUseCaseImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : AnalyzesCategoriesUseCase {

    override suspend fun loadCategories(offset: Int, limit: Int, searchQuery: String): Result<List<AnalyzesCategory>> = withContext(Dispatchers.IO) {
        try {
            Result.success(analyzesEndpoints.getAnalyzesCategories(offset = offset, limit = limit, query = searchQuery))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
