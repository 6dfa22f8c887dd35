/*
 * Fetches one page of access rights for a clinic group and maps each entry to a ClinicRight. An
 * entry is dropped with a warning if its clinic is absent or toClinicRef returns null. It is also
 * dropped if its medicalCardAccessType is absent or maps to null.
 */
package privacy

import app.logging.Loggable
import app.logging.defaultLoggable
import app.logging.logWarning
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.clinic.data.RelatedClinicGroupsEndpoints
import model.ClinicRight
import model.toAccessRightsModel
import model.toClinicRef

class FetchClinicRightsUseCaseImpl(
    private val clinicGroupsEndpoints: RelatedClinicGroupsEndpoints

) : BaseUseCase(), FetchClinicRightsUseCase, Loggable by defaultLoggable() {

    override suspend fun fetchRights(
        clinicGroupId: Long,
        limit: Int,
        offset: Int,
    ): Result<List<ClinicRight>> = runApiTask {
        clinicGroupsEndpoints.getClinicGroupRights(
            clinicGroupId = clinicGroupId,
            limit = limit,
            offset = offset,
        ).mapNotNull { required ->
            val clinicRef = required.clinic?.toClinicRef() ?: run {
                logWarning(loggerTag, "Received corrupted objet from BE, dropping the object $required")
                return@mapNotNull null
            }
            ClinicRight(
                clinic = clinicRef,
                accessRights = required.medicalCardAccessType?.toAccessRightsModel() ?: run {
                    logWarning(loggerTag, "Required field medicalCardAccessType is missing in the object: $required")
                    return@mapNotNull null
                }
            )
        }
    }

}
