/*
 * An API error with a code, message, name and per-field errors; when no message is given, it falls
 * back to the code.
 */
package seldeza

class ApiException(
    val errorCode: Int = -1,
    val errorMessage: String? = null,
    val source: Throwable? = null,
    val errorName: String? = null,
    val fieldErrors: Map<String, List<String>>? = null
) : Throwable(errorMessage ?: "Error code: $errorCode", source) {
    /**
     * The general error is the first entry under the "*" key, or null when absent.
     */
    fun getGeneralError(): String? = fieldErrors?.get("*")?.get(0)
}

typealias ApiException2 = ApiException
