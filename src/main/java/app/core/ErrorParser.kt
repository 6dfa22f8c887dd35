/*
 * Maps payment-backend JSON bodies to DiehardError and tags any other NetworkError with the
 * diehard trigger, so callers see one error source.
 */
package app.core

import app.network3.JsonItem
import app.network3.ValueSet
import common.toValueSet
import payment.DiehardResponse
import api.model.ErrorMapper
import api.model.ErrorSource
import api.model.NetworkError

internal open class ErrorParser : ErrorMapper {
    /**
     * Unlike fromBody, any body that parses becomes a DiehardError whatever its status, and a body
     * that fails to parse yields null.
     */
    override fun parseError(errorBody: JsonItem): NetworkError? {
        val result = DiehardResponse.fromJson(errorBody)
        if (result.isError()) {
            return null
        }
        return DiehardError(result.getValue())
    }

    override fun mapError(error: NetworkError): NetworkError {
        return if (error is DiehardError) error
        else error.withTrigger(ErrorSource.diehard)
    }

    override fun fromBody(body: JsonItem): NetworkError? {
        val result = DiehardResponse.fromJson(body)
        if (result.isError()) {
            return null
        }
        val response = result.getValue()
        // A status in successStatuses, such as wait_for_processing, gives null; any other status
        // gives a DiehardError.
        val success = successStatuses.contains(response.status)
        return if (!success) DiehardError(response) else null
    }

    // Statuses of a response body that are not treated as errors
    private val successStatuses: ValueSet<String> = toValueSet(
        listOf(
            "success",
            "wait_for_notification",
            "wait_for_processing"
        )
    )
}
