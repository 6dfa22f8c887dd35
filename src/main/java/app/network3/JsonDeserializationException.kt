/*
 * Error raised when a JsonItem cannot be read as the expected shape. The internal companion
 * factories build the message text, and each includes the offending item's JSON via toJsonString
 * so the failing payload shows up in the message.
 */
package app.network3

open class JsonDeserializationException(message: String) : JsonException(message) {
    internal companion object {
        fun castError(item: JsonItem, target: JsonType): JsonDeserializationException {
            return JsonDeserializationException(
                "Failed to cast JSONItem of kind \"${item.kind.toKindString()}\" to kind \"${target.toKindString()}\", json: \"${item.toJsonString()}\""
            )
        }

        /**
         * Unlike castError, this message names the key and the wanted kind but not the kind
         * actually found.
         */
        fun queryTypeError(item: JsonItem, key: String, target: JsonType): JsonDeserializationException {
            return JsonDeserializationException(
                "Failed to query MapJSONItem for key \"$key\" of kind \"${target.toKindString()}\", json: \"${item.toJsonString()}\""
            )
        }

        fun missingKeyError(item: JsonItem, key: String): JsonDeserializationException {
            return JsonDeserializationException(
                "Failed to query MapJSONItem for key \"$key\", json: \"${item.toJsonString()}\""
            )
        }

        /**
         * Wraps another JsonException by copying only its message into the text; the original
         * exception is not kept as a cause.
         */
        fun deserializationError(item: JsonItem, error: JsonException): JsonDeserializationException {
            return JsonDeserializationException("Failed to deserialize JSONItem: \"${item.toJsonString()}\", error: \"${error.message}\"")
        }

        fun unknownError(item: JsonItem, error: Any): JsonDeserializationException {
            return JsonDeserializationException("Failed to deserialize JSONItem: \"${item.toJsonString()}\", unknown error: \"${error}\"")
        }
    }
}
