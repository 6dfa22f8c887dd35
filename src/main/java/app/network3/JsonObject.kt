/*
 * A mutable JSON map node with typed reads and chainable writes over its fields map. Optional
 * getters pass the raw entry through undefinedToNull and return null when the node has a different
 * kind. The getRequired variants hand that result to valueOrThrow along with a JsonFieldError, and
 * that error is built on every call, even when the value is present. Put methods write through
 * setMapValue and return this, so calls can be chained.
 */
package app.network3

open class JsonObject constructor(
    open val fields: MutableMap<String, JsonItem> = mutableMapOf()
) : JsonItem(JsonType.MAP) {
    open fun getNode(key: String): JsonItem? = undefinedToNull(fields[key])
    /**
     * The kind is checked before the cast, so an entry of another kind yields null instead of
     * being cast.
     */
    open fun getArray(key: String): List<JsonItem>? =
        undefinedToNull(fields[key])?.let { if (it.kind == JsonType.ARRAY) (it as JsonArray).items else null }

    /**
     * Only a JsonLong entry counts, and its Long is narrowed with toInt, so a value outside Int
     * range wraps: 4294967297 reads as 1.
     */
    open fun getInt(key: String): Int? =
        (undefinedToNull(fields[key]) as? JsonLong)?.value?.toInt()

    open fun getObject(key: String): MutableMap<String, JsonItem>? =
        undefinedToNull(fields[key])?.let { if (it.kind == JsonType.MAP) (it as JsonObject).fields else null }

    open fun getString(key: String): String? =
        undefinedToNull(fields[key])?.let { if (it.kind == JsonType.STRING) (it as JsonString).value else null }

    // Builder-friendly put methods
    open fun put(key: String, value: JsonItem): JsonObject {
        setMapValue(fields, key, value)
        return this
    }

    /**
     * A null value is skipped, and any existing entry for the key stays as it was.
     */
    open fun putIfNotNull(key: String, value: JsonItem?): JsonObject {
        if (value != null) {
            setMapValue(fields, key, value)
        }
        return this
    }

    open fun putInt(key: String, value: Int): JsonObject {
        // The Int is widened to Long inside a JsonLong, which is the only node type getInt reads
        // back.
        setMapValue(fields, key, JsonLong.create(value.toLong()))
        return this
    }

    open fun putIntIfNotNull(key: String, value: Int?): JsonObject {
        if (value != null) {
            putInt(key, value)
        }
        return this
    }

    open fun putString(key: String, value: String): JsonObject {
        setMapValue(fields, key, JsonString(value))
        return this
    }

    open fun putStringIfNotNull(key: String, value: String?): JsonObject {
        if (value != null) {
            putString(key, value)
        }
        return this
    }

    /**
     * An absent key reports a missing-field error. The typed variants below report a validation
     * error naming the expected type instead, even when the key is simply absent.
     */
    open fun getRequired(key: String): JsonItem =
        valueOrThrow(
            getNode(key),
            JsonFieldError.missing(
                owner = this,
                key = key
            )
        )

    open fun getRequiredArray(key: String): List<JsonItem> =
        valueOrThrow(
            getArray(key),
            JsonFieldError.validation(
                owner = this,
                key = key,
                expectedType = JsonType.ARRAY
            )
        )

    open fun getRequiredInt(key: String): Int =
        valueOrThrow(
            getInt(key),
            JsonFieldError.validation(
                owner = this,
                key = key,
                expectedType = JsonType.INTEGER
            )
        )

    open fun getRequiredObject(key: String): Map<String, JsonItem> =
        valueOrThrow(
            getObject(key),
            JsonFieldError.validation(
                owner = this,
                key = key,
                expectedType = JsonType.MAP
            )
        )

    open fun getRequiredString(key: String): String =
        valueOrThrow(
            getString(key),
            JsonFieldError.validation(
                owner = this,
                key = key,
                expectedType = JsonType.STRING
            )
        )
}
