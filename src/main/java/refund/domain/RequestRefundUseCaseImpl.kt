package refund.domain

import app.logging.Loggable
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.ondoc.patient.libs.network.refund.data.RefundEndpoints

internal class RequestRefundUseCaseImpl(
    private val refundEndpoints: RefundEndpoints,
    private val gson: Gson,
) : RequestRefundUseCase, Loggable {

    override val logEnabled: Boolean = true

    /**
     * Runs on the IO dispatcher because the request and reading the error body are blocking I/O.
     */
    override suspend fun invoke(amount: String?): RefundResult = withContext(Dispatchers.IO) {
        val response = refundEndpoints.requestRefund(amount = amount)

        val errorResponse = response.parseErrorBody(gson)

        // Any non-null error body counts as a failure, as does an unsuccessful status without one.
        // Error carries the first message, or an empty string when there is none.
        errorResponse
            ?.let { RefundResult.Error(errorResponse.error?.errors?.firstOrNull().orEmpty()) }
            ?: if (response.isSuccessful) RefundResult.Success else RefundResult.Error("")
    }
}
