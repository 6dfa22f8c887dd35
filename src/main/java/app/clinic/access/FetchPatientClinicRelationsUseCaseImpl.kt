/*
 * Fetches the patient's rights at one clinic of a group through the related clinic groups
 * endpoints; call, from BaseUseCase, gives the Result.
 */
package app.clinic.access

import app.clinic5.ClinicRights
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.clinic.data.RelatedClinicGroupsEndpoints

class FetchPatientClinicRelationsUseCaseImpl(
    private val endpoints: RelatedClinicGroupsEndpoints,
) : BaseUseCase(), FetchPatientClinicRelationsUseCase {

    // An empty body gives null rights.
    override suspend fun invoke(clinicGroupId: Long, clinicId: Long): Result<ClinicRights?> =
        call { endpoints.getClinicRights(clinicGroupId, clinicId) }
}
