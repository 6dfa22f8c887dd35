/*
 * Converts between JsonNode trees and JSON text using one Moshi instance. Serializing accepts only
 * map or array nodes and unwraps them to plain collections before writing. Deserializing chooses a
 * Map or List adapter from the text's first non-blank character and wraps the parsed collection
 * back into nodes. Both directions report failures through the error half of Result.
 */
package app.network3

import com.squareup.moshi.Moshi

class MoshiJsonConverter : JsonConverter {
    private val moshi: Moshi = Moshi.Builder().build()

    override fun serialize(
        item: JsonNode,
    ): Result<String> = when (item.type) {
        // Scalar nodes are refused with a type error, although toJsonString itself can write
        // scalars.
        JsonType.MAP, JsonType.ARRAY ->
            try {
                Result(toJsonString(JsonNodeMapper.unwrap(item)), null)
            } catch (e: Throwable) {
                Result(null, JsonException.serializationFailure(e))
            }
        else -> Result(
            null,
            JsonException.forType(item.type)
        )
    }


    override fun deserialize(item: String): Result<JsonNode> {
        try {
            val node =
                if (item.isObjectJson()) {
                    moshi
                        .adapter(Map::class.java)
                        .fromJson(item)
                        ?.let { JsonNodeMapper.wrapMap(it) }
                } else {
                    moshi
                        .adapter(List::class.java)
                        .fromJson(item)
                        ?.let { JsonNodeMapper.wrapList(it) }
                }
            // A null parse result, as for the text null, is reported without an underlying
            // exception.
            if (node == null) {
                return Result(
                    null,
                    JsonException.forItem(item = item)
                )
            }
            return Result(node, null)
        } catch (e: Throwable) {
            return Result(
                null,
                JsonException.forItem(item = item, e = e)
            )
        }
    }

    /**
     * Picks an adapter by runtime type. serializeNulls keeps map entries whose value is null,
     * which the writer would otherwise omit.
     */
    fun toJsonString(item: Any?): String =
        when (item) {
            null -> "null"
            is Boolean -> moshi.adapter(Boolean::class.java).toJson(item)
            is Double -> moshi.adapter(Double::class.java).toJson(item)
            is Int -> moshi.adapter(Int::class.java).toJson(item)
            is Long -> moshi.adapter(Long::class.java).toJson(item)
            is String -> moshi.adapter(String::class.java).toJson(item)
            is List<*> ->
                moshi.adapter(List::class.java).serializeNulls().toJson(item)
            is Map<*, *> ->
                moshi.adapter(Map::class.java).serializeNulls().toJson(item)
            else -> {
                // Any type outside the listed ones, such as Float or Short, ends here.
                fatalError("Unknown object type to serialize: ${item::class.java.simpleName}")
            }
        }
}
