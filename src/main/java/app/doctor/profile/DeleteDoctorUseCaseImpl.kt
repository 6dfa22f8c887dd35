/*
 * Deletes a doctor on the server and, only after that call succeeds, removes its local Realm
 * records; the server Result is returned unchanged.
 */
package app.doctor.profile

import app.realm.transaction
import app.network2.BaseUseCase
import io.realm.Realm
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.wrappers.DoctorModelWrapper
import me.ondoc.patient.libs.network.doctors.data.DoctorsEndpoints

internal class DeleteDoctorUseCaseImpl(
    private val doctorsEndpoints: DoctorsEndpoints,
    private val realm: Realm,
) : BaseUseCase(), DeleteDoctorUseCase {

    override suspend fun invoke(doctorId: Long): Result<Unit> {
        return executeResponse {
            doctorsEndpoints.removeDoctor(doctorId)
        }.also { result ->
            if (result.isSuccess) {
                realm.use { realm ->
                    realm.transaction {
                        // All wrapper rows for this id are deleted in the same transaction as the
                        // model; an absent model is skipped.
                        DoctorModelWrapper.findAllById(realm, doctorId).deleteAllFromRealm()
                        DoctorModel.findById(realm, doctorId)?.deleteFromRealm()
                    }
                }
            }
        }
    }
}
