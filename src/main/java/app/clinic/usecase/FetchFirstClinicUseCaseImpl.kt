/*
 * Requests clinics at offset zero with customization filtering and returns the first entry inside
 * resultOf; an empty list makes first() throw NoSuchElementException.
 */
package app.clinic.usecase

import app.clinic.ClinicModel2
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.clinic.data.LegacyClinicsEndpoints

class FetchFirstClinicUseCaseImpl(
    private val legacyClinicsEndpoints: LegacyClinicsEndpoints,
) : BaseUseCase(), FirstClinicFetcher {
    override suspend fun invoke(): Result<ClinicModel2> = resultOf {
        legacyClinicsEndpoints.getFirstClinic(offset = 0, filterByCustomization = true).first()
    }
}
