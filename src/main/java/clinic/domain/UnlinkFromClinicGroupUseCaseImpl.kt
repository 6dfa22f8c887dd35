/*
 * Unlinks the patient from a clinic group through the related clinic groups endpoint. When
 * deleteData is true, the request also asks the server to remove the uploaded data.
 */
package clinic.domain

import app.clinic5.Unlink
import app.network2.BaseUseCase
import clinic.usecases.UnlinkFromClinicGroupUseCase
import me.ondoc.patient.libs.network.clinic.data.RelatedClinicGroupsEndpoints
import retrofit2.HttpException

class UnlinkFromClinicGroupUseCaseImpl(
    private val clinicGroupsEndpoints: RelatedClinicGroupsEndpoints,
) : BaseUseCase(), UnlinkFromClinicGroupUseCase {

    override suspend fun unlink(clinicGroupId: Long, deleteData: Boolean): Result<Unit> = runApiTask {
        val response = clinicGroupsEndpoints.unlinkFromClinicGroup(
            clinicGroupId = clinicGroupId,
            unlink = Unlink(removeUploaded = deleteData),
        )
        // A response outside 2xx is thrown as HttpException from the block given to runApiTask.
        if (!response.isSuccessful) throw HttpException(response)
    }
}
