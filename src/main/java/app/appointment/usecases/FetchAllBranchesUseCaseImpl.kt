package app.appointment.usecases

import app.appointment.branches.FetchAllBranchesUseCase
import app.clinic.ClinicModel2
import app.clinic5.ClinicScope
import app.clinic5.asBackendModel
import app.network2.fetchAllPages
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints

class FetchAllBranchesUseCaseImpl(
    private val clinicEndpoints: ClinicEndpoints
) : FetchAllBranchesUseCase {

    override suspend fun invoke(clinicId: Long): Result<List<ClinicModel2>> {
        // fetchAllPages supplies offset and limit for each request; every page uses scope ALL, so
        // all pages query the same affiliate set.
        return fetchAllPages { offset: Int, limit: Int ->
            clinicEndpoints.getClinicAffiliates(
                clinicId = clinicId,
                offset = offset,
                limit = limit,
                type = ClinicScope.ALL.asBackendModel()
            )
        }
    }

}
