/*
 * Submits a vaccination request on the IO dispatcher, mapping the chosen location to the request
 * model's isDraneLio flag. A thrown failure is logged and yields an error without a message, while
 * cancellation is rethrown. A response whose parsed error body is non-null yields an error
 * carrying that body's message; otherwise the result is success.
 */
package vaccination.submission

import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logD
import app.logging.logE
import app.model.VaccinationRequestModel
import app.network2.parseErrorResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.ondoc.patient.libs.network.emc.data.EmcEndpoints
import java.util.concurrent.CancellationException

internal class SubmitVaccinationRequestUseCaseImpl(
    private val emcEndpoints: EmcEndpoints,
    private val gson: Gson
) : SubmitVaccinationRequestUseCase, Loggable by LoggerFactory.create() {

    override suspend fun invoke(location: VaccinationLocation): SubmitResult = withContext(Dispatchers.IO) {
        val body = VaccinationRequestModel(
            isDraneLio = when (location) {
                VaccinationLocation.OfficeLocation -> false
                VaccinationLocation.DraneLio -> true
            },
        )

        val result = runCatching { emcEndpoints.postVaccinationRequest(body) }
        result.onFailure { error ->
            if (error is CancellationException) {
                throw error
            }
            logE(loggerTag, error, "Failed to submit vaccination request")
            return@withContext SubmitResult.Error(message = null)
        }

        // getOrThrow cannot throw here, since the failure path has already returned.
        val errorResponse = result.getOrThrow().parseErrorResponse(gson)
        if (errorResponse != null) {
            logD(loggerTag, "Failed to submit vaccination request: $errorResponse")
            return@withContext SubmitResult.Error(message = errorResponse.message)
        }

        SubmitResult.Success
    }
}
