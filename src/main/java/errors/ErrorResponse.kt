package errors

/**
 * An error body read with Gson: {"error": {"errors": ["message", ...]}}; every part may be missing.
 */
data class ErrorResponse(val error: Error?) {

    data class Error(val errors: List<String>?)
}
