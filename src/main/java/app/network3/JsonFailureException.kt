/*
 * Exception for JSON serialization and deserialization failures, built through internal factories
 * that may attach the platform's error as the cause.
 */
package app.network3

open class JsonFailureException(
    override val message: String,
    platformError: Throwable? = null
) : JsonException(message, platformError) {

    internal companion object {
        fun forKind(kind: JsonType): JsonFailureException {
            return JsonFailureException("Unable to JSON-deserialize object: ${kind.name}")
        }

        /**
         * Only the platform error's message survives, inside a new Throwable cause; a null error
         * gives a cause with a null message.
         */
        fun serializationFailure(platformError: Throwable?): JsonFailureException {
            return JsonFailureException("Unable to JSON-serialize object", Throwable(platformError?.message))
        }

        fun forItem(s: String? = null, platformError: Throwable? = null): JsonFailureException {
            return JsonFailureException("Unable to JSON-deserialize object \"${s ?: ""}\"", platformError)
        }
    }

}
