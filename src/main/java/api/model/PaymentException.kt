/*
 * Parse-failure exception tagged with a ParseErrorKind. The constructor is private, so instances
 * come only from the companion factories. Each factory pairs one kind with the caller's message,
 * and that message goes to JsonException as the user-readable text.
 */
package api.model

import app.network3.JsonException

/**
 * The exception is thrown in case of parse result error
 * @property code reason of failure
 */
open class PaymentException private constructor(
    val code: ParseErrorKind,
    message: String
) : JsonException(userHumanReadableMessage = message) {
    /**
     * There is one factory per kind: bad status code, data format error, no payload and JSON
     * serialization error; each new kind needs its own factory here.
     */
    companion object {
        fun createBadStatusCode(message: String) =
            PaymentException(
                code = ParseErrorKind.badStatusCode,
                message = message
            )

        fun createDataFormatError(message: String) =
            PaymentException(
                code = ParseErrorKind.dataFormatError,
                message = message
            )

        fun createNoPayload(message: String) =
            PaymentException(
                code = ParseErrorKind.noPayload,
                message = message
            )

        fun createJsonSerializationError(message: String) =
            PaymentException(
                code = ParseErrorKind.jsonSerializationError,
                message = message
            )
    }
}
