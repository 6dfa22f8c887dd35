/*
 * Loads one page of a clinic's affiliates by passing the id, offset, limit and a null fourth
 * argument to the endpoint, with BaseUseCase.execute producing the Result.
 */
package app.clinic.profile

import app.clinic.ClinicModel2
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints

class FetchClinicAffiliatesUseCaseImpl(
    private val clinicEndpoints: ClinicEndpoints,
) : BaseUseCase(), FetchClinicAffiliatesUseCase {
    override suspend fun invoke(
        clinicId: Long,
        offset: Int,
        limit: Int,
    ): Result<List<ClinicModel2>> = execute { clinicEndpoints.getClinicAffiliates(clinicId, offset, limit, null) }
}
