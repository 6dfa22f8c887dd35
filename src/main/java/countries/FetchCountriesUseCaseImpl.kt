/*
 * Loads the country prefix list from the common endpoints, with BaseUseCase.execute turning the
 * call into a Result.
 */
package countries

import app.network2.BaseUseCase
import me.ondoc.data.models.CountryPrefix
import me.ondoc.patient.libs.network.data.CommonEndpoints

class FetchCountriesUseCaseImpl(
    private val commonEndpoints: CommonEndpoints
) : BaseUseCase(), FetchCountriesUseCase {
    override suspend operator fun invoke(): Result<List<CountryPrefix>> = execute {
        commonEndpoints.getCountries()
    }
}
