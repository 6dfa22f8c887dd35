package app.network3

open class JsonObject constructor(
    open val fields: MutableMap<String, JsonNode> = mutableMapOf()
) : JsonNode(JsonType.MAP) {
    open fun getNode(key: String): JsonNode? = undefinedToNull(fields[key])
    /**
     * Null both when the key is missing and when the value is not an array.
     */
    open fun getArray(key: String): List<JsonNode>? =
        undefinedToNull(fields[key])?.let { if (it.type == JsonType.ARRAY) (it as JsonArray).items else null }

    open fun getInt(key: String): Int? =
        undefinedToNull(fields[key])?.toInt()

    /**
     * Returns the nested object's own fields map, so changes to it change that object.
     */
    open fun getObject(key: String): MutableMap<String, JsonNode>? =
        undefinedToNull(fields[key])?.let { if (it.type == JsonType.MAP) (it as JsonObject).fields else null }

    /**
     * A value of any type other than STRING gives null, the same as a missing key.
     */
    open fun getString(key: String): String? =
        undefinedToNull(fields[key])?.let { if (it.type == JsonType.STRING) (it as JsonString).value else null }

    // Builder-friendly put methods
    open fun put(key: String, value: JsonNode): JsonObject {
        setMapValue(fields, key, value)
        return this
    }

    /**
     * A null value leaves any existing entry under the key unchanged.
     */
    open fun putIfNotNull(key: String, value: JsonNode?): JsonObject {
        if (value != null) {
            setMapValue(fields, key, value)
        }
        return this
    }

    open fun putInt(key: String, value: Int): JsonObject {
        setMapValue(fields, key, JsonNumberFactory.create(value))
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
     * Reports a missing field; the typed getters below report a validation error naming the
     * expected type, whether the key is absent or has another type.
     */
    open fun getRequired(key: String): JsonNode =
        valueOrThrow(
            getNode(key),
            JsonFieldError.missing(
                owner = this,
                key = key
            )
        )

    open fun getRequiredArray(key: String): List<JsonNode> =
        valueOrThrow(
            getArray(key),
            JsonFieldError.validation(
                owner = this,
                key = key,
                expectedType = JsonType.ARRAY
            )
        )

    /**
     * Validation names INTEGER as the expected type.
     */
    open fun getRequiredInt(key: String): Int =
        valueOrThrow(
            getInt(key),
            JsonFieldError.validation(
                owner = this,
                key = key,
                expectedType = JsonType.INTEGER
            )
        )

    open fun getRequiredObject(key: String): Map<String, JsonNode> =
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
