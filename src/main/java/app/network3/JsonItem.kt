/*
 * Base of the JSON tree: every node carries a JsonType kind, and the as, is and require helpers
 * test that kind rather than the runtime class.
 */
package app.network3

abstract class JsonItem(val kind: JsonType) {
    open fun asArray(): JsonArray? = if (isArray()) this as JsonArray else null

    open fun asMap(): JsonObject? = if (isMap()) this as JsonObject else null

    open fun asString(): JsonString? = if (isString()) this as JsonString else null

    open fun isArray(): Boolean = kind == JsonType.ARRAY

    open fun isMap(): Boolean = kind == JsonType.MAP

    open fun isString(): Boolean = kind == JsonType.STRING

    /**
     * Returns the node as an array or throws the castError exception, which names both kinds and
     * includes the node's JSON.
     */
    open fun requireArray(): JsonArray = Checks.orThrow(
        asArray(), JsonDeserializationException.castError(this, JsonType.ARRAY)
    )

    open fun requireMap(): JsonObject = Checks.orThrow(
        asMap(), JsonDeserializationException.castError(this, JsonType.MAP))

    open fun requireString(): JsonString = Checks.orThrow(
        asString(), JsonDeserializationException.castError(this, JsonType.STRING))
}
