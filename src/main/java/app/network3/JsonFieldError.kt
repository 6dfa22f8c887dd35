package app.network3

/** The error for a field of a JSON map that is missing or has another kind than expected. */
object JsonFieldError {
    fun missing(owner: JsonItem, key: String): JsonDeserializationException =
        JsonDeserializationException.missingKeyError(owner, key)

    fun validation(owner: JsonItem, key: String, expectedType: JsonType): JsonDeserializationException =
        JsonDeserializationException.queryTypeError(owner, key, expectedType)
}
