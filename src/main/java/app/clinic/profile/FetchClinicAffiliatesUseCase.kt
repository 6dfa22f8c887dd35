/*
 * Contract for loading one page of a clinic's affiliate clinics.
 */
package app.clinic.profile

import app.clinic.ClinicModel2

interface FetchClinicAffiliatesUseCase {
    suspend operator fun invoke(clinicId: Long, offset: Int, limit: Int): Result<List<ClinicModel2>>
}
