/*
 * Turns a parsed DiehardResponse into a NetworkError tagged with the diehard trigger. It keeps the
 * response and prints any missing optional fields as N/A in the description.
 */
package app.core

import payment.DiehardResponse
import api.model.ErrorSource
import payment.ErrorSourceMapper
import api.model.NetworkError

internal class DiehardError(
    val response: DiehardResponse,
) : NetworkError(
    source = ErrorSourceMapper.fromResponse(response),
    trigger = ErrorSource.diehard,
    cause = null,
    description = "Diehard Error: status - ${response.status}, code - ${response.code ?: "N/A"}, status_3ds - ${response.status3ds ?: "N/A"}, description - ${response.description ?: "N/A"}"
)
