/*
 * Wraps the examination endpoints so each network call returns a Result, and callers handle a
 * thrown network error as a failure value instead of catching it.
 */
package domain

import app.clinic5.ConclusionStatus
import me.ondoc.patient.libs.network.clinic.data.ExamEndpoints
import retrofit2.HttpException

class ConclusionInteractorImpl(private val endpoints: ExamEndpoints) : ConclusionInteractor {

    /**
     * Any exception thrown by getConclusion, including a network failure, becomes Result.failure;
     * otherwise the status arrives as returned.
     */
    override suspend fun requestConclusionStatus(medicalDataId: Long): Result<ConclusionStatus> =
        runCatching { endpoints.getConclusion(medicalDataId) }

    override suspend fun sendConclusionByEmail(medicalDataId: Long): Result<Unit> = runCatching {
        // A response that is not successful, such as a 404, does not throw by itself, so this
        // check is what makes it a failure.
        val response = endpoints.sendConclusionOnEmail(medicalDataId)
        if (!response.isSuccessful) throw HttpException(response)
    }
}
