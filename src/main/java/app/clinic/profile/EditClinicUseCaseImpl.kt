package app.clinic.profile

import app.clinic.ClinicModel2
import app.network2.BaseUseCase
import io.realm.Realm
import me.ondoc.patient.data.models.ext.toLegacyModel
import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints

class EditClinicUseCaseImpl(
    private val endpoints: ClinicEndpoints,
    private val realm: Realm
) : BaseUseCase(), EditClinicUseCase {

    override suspend fun editClinic(
        clinicId: Long,
        clinicEditableFields: ClinicEditableFields
    ): Result<ClinicModel2> = execute {
        // Text fields are trimmed, and a null address or phone is sent as an empty string,
        // e.g. "  Main St " becomes "Main St".
        endpoints.editClinic(
            clinicId = clinicId,
            name = clinicEditableFields.title.trim(),
            cityId = clinicEditableFields.coordinatesId,
            address = clinicEditableFields.address.orEmpty().trim(),
            phone = clinicEditableFields.phone.orEmpty().trim()
        )
    }.also { result ->
        result.getOrNull()?.let { clinic ->
            realm.executeTransaction {
                // The cache is written only on success; if toLegacyModel gives null, nothing is
                // stored but the result is still returned.
                clinic.toLegacyModel(realm)?.let(it::copyToRealmOrUpdate)
            }
        }
    }
}
