package cart

import app.pricing.Analysis

/** The showcase's popular analyses (or complexes) of a city. */
interface AnalyzesSummary {

    suspend fun loadAnalyzes(cityId: Long, isComplex: Boolean): Result<List<Analysis>>
}
