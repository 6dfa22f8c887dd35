/*
 * Loads an insurance program's cities by calling the insurance endpoint inside the inherited
 * execute wrapper, which produces the Result returned to callers.
 */
package clinics.search.results

import app.clinic.CityModel2
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.insurance.data.InsuranceEndpoints

class FetchCitiesWithInsuranceUseCaseImpl(
    private val insuranceEndpoints: InsuranceEndpoints
) : BaseUseCase(), FetchCitiesWithInsuranceUseCase {
    override suspend fun invoke(insuranceProgramId: Long): Result<List<CityModel2>> {
        return execute { insuranceEndpoints.getCities(insuranceProgramId) }
    }

}
