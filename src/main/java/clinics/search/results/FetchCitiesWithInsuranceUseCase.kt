/*
 * Loads the cities available for an insurance program, wrapped in a Result.
 */
package clinics.search.results

import app.clinic.CityModel2

interface FetchCitiesWithInsuranceUseCase {
    suspend operator fun invoke(insuranceProgramId: Long): Result<List<CityModel2>>
}
