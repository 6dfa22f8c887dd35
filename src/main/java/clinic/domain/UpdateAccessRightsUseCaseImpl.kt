/*
 * Sets the medical card access level that one branch of a clinic group has. It sends a
 * PutClinicRights body to the endpoint and throws HttpException out of the runApiTask block when
 * the reply is not 2xx.
 */
package clinic.domain

import app.clinic5.CardAccessTypeDto
import app.clinic5.PutClinicRights
import app.network2.BaseUseCase
import clinic.models.AccessType
import clinic.usecases.UpdateAccessRightsUseCase
import me.ondoc.patient.libs.network.clinic.data.RelatedClinicGroupsEndpoints
import retrofit2.HttpException

class UpdateAccessRightsUseCaseImpl(
    private val clinicGroupsEndpoints: RelatedClinicGroupsEndpoints,
) : BaseUseCase(), UpdateAccessRightsUseCase {

    override suspend fun update(clinicGroupId: Long, clinicId: Long, access: AccessType): Result<Unit> = runApiTask {
        val response = clinicGroupsEndpoints.updateAccessRights(
            clinicGroupId = clinicGroupId,
            clinicId = clinicId,
            newClinicRights = PutClinicRights(
                medicalCardAccessType = when (access) {
                    // The when maps the domain AccessType one to one onto the request's enum.
                    // Being an exhaustive expression, it stops compiling if AccessType gains a
                    // value.
                    AccessType.BASIC -> CardAccessTypeDto.BASIC
                    AccessType.EXTENDED -> CardAccessTypeDto.EXTENDED
                }
            ),
        )
        if (!response.isSuccessful) throw HttpException(response)
    }
}
