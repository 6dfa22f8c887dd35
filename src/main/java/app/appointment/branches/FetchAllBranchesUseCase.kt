package app.appointment.branches

import app.clinic.ClinicModel2

interface FetchAllBranchesUseCase {
    /**
     * All branches (affiliates) of the given clinic.
     */
    suspend operator fun invoke(clinicId: Long): Result<List<ClinicModel2>>
}
