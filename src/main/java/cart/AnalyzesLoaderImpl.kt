package cart

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import analysis.models.BodySystem
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

/** Loads a page of the showcase's body systems from the backend; a failed request comes back as a failed Result. */
class AnalyzesLoaderImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : AnalyzesLoader {

    override suspend fun load(offset: Int, limit: Int, query: String): Result<List<BodySystem>> = withContext(Dispatchers.IO) {
        try {
            Result.success(analyzesEndpoints.getBodySystems(offset = offset, limit = limit, query = query))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
