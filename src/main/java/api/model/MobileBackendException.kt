/*
 * Wraps a mobile backend error response as a NetworkError whose kind is resolved from the response
 * code.
 */
package api.model

internal class MobileBackendException(val error: ApiStatusResponse) : NetworkError(
    ErrorSourceResolver.resolve(error.code),
    ErrorSource2.mobile_backend,
    error.code,
    "Mobile Backend Error: code - ${error.code}, status - ${error.status} in request ${error.requestId}: ${error.message ?: "empty message"}"
)
