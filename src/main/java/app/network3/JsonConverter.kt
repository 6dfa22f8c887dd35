/*
 * Converts between JsonItem trees and plain Kotlin values. unwrap dispatches on an item's kind and
 * recurses through arrays and maps, yielding Long, Double, String, Boolean, null, List and Map;
 * wrap goes the other way by runtime type, recursing into lists and maps. The per-kind helpers do
 * no dispatch themselves.
 */
package app.network3

object JsonConverter {
    /**
     * Each cast assumes the item's subclass matches its kind.
     */
    fun unwrap(item: JsonItem): Any? {
        return when (item.kind) {
            JsonType.INTEGER -> {
                unwrapLong(item as JsonLong)
            }

            JsonType.DOUBLE -> {
                unwrapDouble(item as JsonDouble)
            }

            JsonType.STRING -> {
                unwrapString(item as JsonString)
            }

            JsonType.BOOLEAN -> {
                unwrapBoolean(item as JsonBoolean)
            }

            JsonType.NULL -> {
                unwrapNull()
            }

            JsonType.ARRAY -> {
                unwrapArray(item as JsonArray)
            }

            JsonType.MAP -> {
                unwrapMap(item as JsonObject)
            }
        }
    }

    fun unwrapBoolean(item: JsonBoolean): Boolean {
        return item.value
    }

    fun unwrapDouble(item: JsonDouble): Double {
        return item.value
    }

    fun unwrapLong(item: JsonLong): Long {
        return item.value
    }

    fun unwrapString(item: JsonString): String {
        return item.value
    }

    fun unwrapNull(): Nothing? {
        return null
    }

    fun unwrapArray(array: JsonArray): List<Any?> {
        return array.items.map { unwrap(it) }
    }

    /**
     * Keeps the keys of the object's fields and unwraps each value recursively, so nested arrays
     * and maps become lists and maps too.
     */
    fun unwrapMap(map: JsonObject): Map<String, Any?> {
        return map.fields.mapValues { unwrap(it.value) }
    }


    /**
     * Long is tested before Int, and an Int is widened, so both end up as JsonLong; any other
     * type, such as Float or Set, goes to JsonPreconditions.fail.
     */
    fun wrap(item: Any?): JsonItem {
        return when (item) {
            is Long -> {
                wrapLong(item)
            }

            is Double -> {
                wrapDouble(item)
            }

            is Int -> {
                wrapLong(item.toLong())
            }

            is String -> {
                wrapString(item)
            }

            is Boolean -> {
                wrapBoolean(item)
            }

            null -> {
                wrapNull()
            }


            is List<*> -> {
                wrapList(item)
            }

            is Map<*, *> -> {
                wrapMap(item)
            }

            else -> {
                JsonPreconditions.fail("Unknown type of JSON value: $item")
            }
        }
    }

    /**
     * Each key is cast to String, so a map with a non-String key throws ClassCastException; values
     * are wrapped recursively.
     */
    fun wrapMap(map: Map<*, *>): JsonObject {
        return JsonObject().apply {
            map.forEach { (key, value) ->
                put(key as String, wrap(value))
            }
        }
    }

    /**
     * Because add returns the same array, the fold appends every wrapped element to one new array
     * in order.
     */
    fun wrapList(array: List<*>): JsonArray {
        return array.fold(app.network3.JsonArray()) { acc, value ->
            acc.add(wrap(value))
        }
    }

    fun wrapBoolean(bool: Boolean): JsonBoolean {
        return JsonBoolean(bool)
    }

    fun wrapDouble(d: Double): JsonDouble {
        return JsonDouble(d)
    }

    fun wrapLong(l: Long): JsonLong {
        return JsonLong.JsonNumberFactory.create(l)
    }

    fun wrapNull(): JsonNull {
        return JsonNull()
    }

    fun wrapString(string: String): JsonString {
        return JsonString(string)
    }
}
