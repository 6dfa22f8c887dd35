/*
 * Deletes a clinic on the server and, only after a successful response, removes its cached wrapper
 * and model records from Realm.
 */
package app.clinic.profile

import app.network2.BaseUseCase
import io.realm.Realm
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.wrappers.ClinicModelWrapper
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints

class DeleteClinicUseCaseImpl(
    private val endpoints: ClinicEndpoints,
    private val realm: Realm
) : BaseUseCase(), DeleteClinicUseCase {

    override suspend fun deleteClinic(clinicId: Long): Result<Unit> {
        return executeRequest {
            endpoints.removeClinic(id = clinicId)
        }.also { result ->
            if (result.isSuccess) {
                realm.use { realm ->
                    realm.executeTransaction {
                        // Wrappers and the model are removed in one transaction, so both deletions
                        // commit together or neither does; a model that is not found is skipped.
                        ClinicModelWrapper.findAllById(realm = realm, id = clinicId).deleteAllFromRealm()
                        ClinicModel.findById(realm = realm, id = clinicId)?.deleteFromRealm()
                    }
                }
            }
        }
    }
}
