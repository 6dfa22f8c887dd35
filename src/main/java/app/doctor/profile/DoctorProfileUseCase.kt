/*
 * Suspending contract for loading a doctor's legacy profile by ID as a Result.
 */
package app.doctor.profile

import app.doctor.model.DoctorLegacyModel

interface DoctorProfileUseCase {
    suspend fun fetchDoctor(doctorId: Long): Result<DoctorLegacyModel>
}
