package cart

import app.clinic.ClinicModel2
import app.pricing.Analysis

interface GetSingleAnalysisUseCase {

    /**
     * Returns the analysis together with every clinic that offers it.
     */
    suspend fun getSingleAnalysis(
        cityId: Long,
        analysisId: Long,
    ): Result<Pair<Analysis, List<ClinicModel2>>>
}
