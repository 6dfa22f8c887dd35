package app.clinic.profile

import app.clinic.ClinicModel2
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints

class FetchClinicUseCaseImpl(
    private val clinicEndpoints: ClinicEndpoints,
) : BaseUseCase(), FetchClinicUseCase {

    /**
     * Calls getSyneTec through BaseUseCase.execute, which produces the Result returned here.
     */
    override suspend fun invoke(clinicId: Long): Result<ClinicModel2> =
        execute { clinicEndpoints.getSyneTec(clinicId) }
}
