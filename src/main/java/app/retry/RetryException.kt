/*
 * Retry error as a JsonException subtype that carries only a message.
 */
package app.retry

import app.network3.JsonException

class RetryException(message: String) : JsonException(message)
