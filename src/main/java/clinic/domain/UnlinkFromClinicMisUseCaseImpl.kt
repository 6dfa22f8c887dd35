/*
 * Unlinks one of the patient's MIS identifiers from a clinic group. misId is sent as the patient
 * identifier and deleteData as the request's removeUploaded flag.
 */
package clinic.domain

import app.clinic5.Unlink
import app.network2.BaseUseCase
import clinic.usecases.UnlinkFromClinicMisUseCase
import me.ondoc.patient.libs.network.clinic.data.RelatedClinicGroupsEndpoints
import retrofit2.HttpException

class UnlinkFromClinicMisUseCaseImpl(
    private val clinicGroupsEndpoints: RelatedClinicGroupsEndpoints,
) : BaseUseCase(), UnlinkFromClinicMisUseCase {

    override suspend fun unlink(clinicGroupId: Long, misId: Long, deleteData: Boolean): Result<Unit> = runApiTask {
        val response = clinicGroupsEndpoints.unlinkFromClinicMis(
            clinicGroupId = clinicGroupId,
            patientIdentifier = misId,
            unlink = Unlink(removeUploaded = deleteData),
        )
        // A response outside 2xx leaves the block as an HttpException, which carries the
        // response's code and body.
        if (!response.isSuccessful) throw HttpException(response)
    }
}
