/*
 * Sends edited doctor fields to the server and, on success, converts the returned doctor into a
 * legacy model inside a Realm transaction and hands it to the model cache.
 */
package app.doctor.profile

import app.realm.transaction
import app.cache.ModelCacher
import app.doctor.model.DoctorLegacyModel
import app.doctor.model.DoctorUpdateBodyModel
import app.network2.BaseUseCase
import io.realm.Realm
import me.ondoc.patient.data.models.ext.toLegacyModel
import me.ondoc.patient.libs.network.doctors.data.DoctorsEndpoints

internal class EditDoctorUseCaseImpl(
    private val doctorsEndpoints: DoctorsEndpoints,
    private val realm: Realm,
) : BaseUseCase(), EditDoctorUseCase {

    override suspend fun invoke(
        doctorId: Long,
        doctorEditableFields: DoctorEditableFields,
    ): Result<DoctorLegacyModel> {
        // A null name or surname is sent as an empty string; a patronymic that is blank after
        // trimming, such as "  ", is sent as null.
        return execute {
            doctorsEndpoints.updateDoctor(
                doctorId = doctorId,
                DoctorUpdateBodyModel(
                    name = doctorEditableFields.name.orEmpty().trim(),
                    surname = doctorEditableFields.surname.orEmpty().trim(),
                    patronymic = doctorEditableFields.patronymic.orEmpty().trim().takeIf { it.isNotBlank() },
                    cityId = doctorEditableFields.cityId,
                    specializationId = doctorEditableFields.specialization?.id
                ),
            )
        }
            .onSuccess { doctor ->
                val legacyModel = realm.transaction {
                    doctor.toLegacyModel(realm)
                }
                // Caching is skipped when conversion yields null; the success Result is still
                // returned.
                if (legacyModel != null) {
                    ModelCacher.cacheInNewTransaction(legacyModel)
                }
            }
    }
}
