/*
 * Implements DoctorProfileUseCase by loading a doctor's legacy profile by ID through the doctors
 * endpoint, wrapped in runRequest to yield a Result.
 */
package app.doctor.profile

import app.doctor.model.DoctorLegacyModel
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.doctors.data.DoctorsEndpoints

internal class DoctorProfileFetcher(
    private val doctorsEndpoints: DoctorsEndpoints,
) : BaseUseCase(), DoctorProfileUseCase {
    override suspend fun fetchDoctor(doctorId: Long): Result<DoctorLegacyModel> = runRequest {
        doctorsEndpoints.getDoctor(doctorId)
    }
}
