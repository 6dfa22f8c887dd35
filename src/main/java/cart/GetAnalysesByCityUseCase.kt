/*
 * Declares a suspend lookup of subway models for a city and analysis ids.
 */
package cart

import app.clinic.SubwayModel2

interface GetAnalysesByCityUseCase {

    suspend fun getAnalysesByCity(
        cityId: Long,
        analyzesIds: List<Long>,
    ): Result<List<SubwayModel2>>
}
