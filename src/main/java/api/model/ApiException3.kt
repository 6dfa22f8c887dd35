/*
 * A JsonException that records its kind and trigger, plus an optional numeric code and status.
 */
package api.model

import app.network3.JsonException

class ApiException3(val kind: ErrorSource, val trigger: ErrorSource2, val code: Int?, val status: String?, message: String) : JsonException(message)
