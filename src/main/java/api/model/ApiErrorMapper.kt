/*
 * Maps mobile-backend errors. parseError wraps a parsed status response in MobileBackendException
 * and returns null when parsing fails. mapError passes MobileBackendException through and tags any
 * other error with the mobile_backend source.
 */
package api.model

import app.network3.JsonItem

open class ApiErrorMapper : ErrorMapper {

    override fun parseError(errorBody: JsonItem): NetworkError? {
        val result = ApiStatusResponse.parseResponse(errorBody)
        if (result.isError()) return null
        return MobileBackendException(result.getValue())
    }

    override fun mapError(error: NetworkError): NetworkError {
        return if (error is MobileBackendException) error
        else error.withTrigger(ErrorSource.mobile_backend)
    }

    override fun fromBody(body: JsonItem): NetworkError? {
        return null
    }
}
