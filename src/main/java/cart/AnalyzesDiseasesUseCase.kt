package cart

import analysis.models.AnalyzesDisease

/** Loads one page of the diseases the analyses can be filtered by, matching the query. */
interface AnalyzesDiseasesUseCase {

    suspend fun load(offset: Int, limit: Int, query: String): Result<List<AnalyzesDisease>>
}
