package cart

import analysis.models.BodySystem

/** Loads one page of the body systems the analyses can be filtered by, matching the query. */
interface AnalyzesLoader {

    suspend fun load(offset: Int, limit: Int, query: String): Result<List<BodySystem>>
}
