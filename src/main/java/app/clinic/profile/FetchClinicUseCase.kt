/*
 * Contract for loading a single clinic by id as a Result.
 */
package app.clinic.profile

import app.clinic.ClinicModel2

interface FetchClinicUseCase {
    suspend operator fun invoke(clinicId: Long): Result<ClinicModel2>
}
