/*
 * Declares a paged suspend clinic search by city, analyses, optional subway, location and text
 * query, with failures held in Result.
 */
package cart

import app.clinic.ClinicModel2

interface GetClinicsWithAnalyzesUseCase {

    suspend fun getClinicsWithAnalyzes(
        cityId: Long,
        analyzesIds: List<Long>,
        subwayId: Long?,
        latitude: Double?,
        longitude: Double?,
        query: String?,
        offset: Int,
        limit: Int,
    ): Result<List<ClinicModel2>>
}
