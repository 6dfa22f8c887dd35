package cart

import analysis.models.AnalyzesCategory

/** Loads one page of the categories the analyses can be filtered by, matching the query. */
interface AnalyzesCategoriesUseCase {

    suspend fun loadCategories(offset: Int, limit: Int, searchQuery: String): Result<List<AnalyzesCategory>>
}
