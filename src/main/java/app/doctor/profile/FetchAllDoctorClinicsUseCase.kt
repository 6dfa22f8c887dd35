/*
 * Contract for fetching every clinic of a doctor, optionally sorted by last interaction.
 */
package app.doctor.profile

import app.doctor.model.DoctorClinicModel2

interface FetchAllDoctorClinicsUseCase {
    suspend operator fun invoke(
        doctorId: Long,
        lastInteractedFirst: Boolean,
    ): Result<List<DoctorClinicModel2>>
}
