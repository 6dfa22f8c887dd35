package app.appointment.usecases

import app.appointment.branches.FetchAllBranchesUseCase
import app.clinic.ClinicModel2
import app.clinic5.ClinicScope
import app.clinic5.toBackendValue
import app.network2.loadAllPages
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints

class FetchAllBranchesUseCaseImpl(
    private val clinicEndpoints: ClinicEndpoints
) : FetchAllBranchesUseCase {

    override suspend fun invoke(clinicId: Long): Result<List<ClinicModel2>> {
        // loadAllPages supplies page and pageSize for each request; every page uses scope ALL, so
        // all pages query the same affiliate set.
        return loadAllPages { page: Int, pageSize: Int ->
            clinicEndpoints.getClinicAffiliates(
                clinicId = clinicId,
                page = page,
                perPage = pageSize,
                scope = ClinicScope.ALL.toBackendValue()
            )
        }
    }

}
