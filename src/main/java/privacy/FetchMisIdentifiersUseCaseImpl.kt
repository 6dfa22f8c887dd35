/*
 * Fetches one page of MIS identifiers for a clinic group and maps each entry to a MisIdentifier.
 * Entries without an id or identifier are skipped with a warning. The owner is None when the entry
 * has no clinic, and a Clinic owner otherwise.
 */
package privacy

import app.logging.Loggable
import app.logging.defaultLoggable
import app.logging.logWarning
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.clinic.data.RelatedClinicGroupsEndpoints
import model.MisIdentifier
import model.toClinicRef

class FetchMisIdentifiersUseCaseImpl(
    private val clinicGroupsEndpoints: RelatedClinicGroupsEndpoints

) : BaseUseCase(), FetchMisIdentifiersUseCase, Loggable by defaultLoggable() {

    override suspend fun fetchMisIdentifiers(
        clinicGroupId: Long,
        limit: Int,
        offset: Int
    ): Result<List<MisIdentifier>> = runApiTask {
        clinicGroupsEndpoints.getClinicGroupMisIdentifiers(
            clinicGroupId = clinicGroupId,
            limit = limit,
            offset = offset,
        ).mapNotNull { required ->
            MisIdentifier(
                id = required.id ?: run {
                    logWarning(loggerTag, "Required MIS ID is missing, dropping the object: $required")
                    return@mapNotNull null
                },
                identifier = required.identifier ?: run {
                    logWarning(loggerTag, "Required MIS Identifier is missing, dropping the object: $required")
                    return@mapNotNull null
                },
                owner = required.clinic?.let { clinic ->
                    MisIdentifier.Owner.Clinic(
                        clinic = clinic.toClinicRef() ?: run {
                            // A clinic that is present but fails toClinicRef drops the whole
                            // identifier instead of falling back to Owner.None, because
                            // return@mapNotNull leaves the outer lambda.
                            logWarning(loggerTag, "Received corrupted objet from BE, dropping the object $clinic")
                            return@mapNotNull null
                        }
                    )
                } ?: MisIdentifier.Owner.None
            )
        }
    }

}
