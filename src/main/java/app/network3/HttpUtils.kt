/*
 * Helpers that turn an HttpMethod into its verb text and simple values into strings.
 */
package app.network3

internal fun HttpMethod.methodName(): String = when (this) {
    HttpMethod.GET -> "GET"
    HttpMethod.POST -> "POST"
}

/**
 * Booleans become yes or no, null becomes the text null, and unsupported types give a real null.
 */
internal fun Any?.toStringValue(): String? = when (this) {
    null -> "null"
    true -> "yes"
    false -> "no"
    is Number -> this.toString()
    is String -> this
    else -> null
}
