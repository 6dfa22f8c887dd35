/*
 * Loads the clinics for a session from the news endpoints; BaseUseCase's execute wraps the call so
 * callers get a Result.
 */
package app.news.usecase

import app.clinic.ClinicModel2 as ClinicModel
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.news.data.NewsEndpoints

class FetchClinicsUseCaseImpl(
    private val newsEndpoints: NewsEndpoints
) : BaseUseCase(), FetchClinicsUseCase {

    override suspend fun invoke(sessionId: Long): Result<List<ClinicModel>> = execute { newsEndpoints.getClinicsBySessionId(sessionId) }
}
