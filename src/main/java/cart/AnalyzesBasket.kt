package cart

import app.pricing.Analysis
import app.pricing.AnalysisFilter

/** A page of the showcase's analyses that match the filter and the typed query. */
interface AnalyzesBasket {

    suspend fun search(filter: AnalysisFilter, query: String, limit: Int, skip: Int): Result<List<Analysis>>
}
