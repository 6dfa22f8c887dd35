package api.model

import app.network3.JsonException

/**
 * The exception is thrown in case the API answered with an error
 *
 * @property status error status
 * @property code code of the error
 * @property desc sources of the error
 */
open class ApiException2(
    val status: String,
    val code: Int,
    val desc: ErrorDescription?,
    message: String = "Unknown API Error"
) : JsonException(userHumanReadableMessage = message) {
    companion object {
        /**
         * Error unless code is within 200..299 and status is exactly "success". For example, 204
         * with "success" passes, but 200 with "ok" fails.
         */
        fun isError(status: String, code: Int) =
            (code > 299 || code < 200) || status != "success"
    }
}
