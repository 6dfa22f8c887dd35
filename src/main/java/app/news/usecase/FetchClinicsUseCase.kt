/*
 * Contract for loading, as a Result, the clinics tied to a session id.
 */
package app.news.usecase

import app.clinic.ClinicModel2 as ClinicModel

interface FetchClinicsUseCase {
    suspend operator fun invoke(sessionId: Long): Result<List<ClinicModel>>
}
