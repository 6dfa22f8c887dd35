/*
 * Mutable JSON array node; add appends in place and returns the same array for chaining.
 */
package app.network3

open class JsonArray(items: MutableList<JsonItem> = mutableListOf()) : JsonItem(JsonType.ARRAY) {
    open val items: MutableList<JsonItem> = items

    open fun add(value: JsonItem): JsonArray {
        items.add(value)
        return this
    }
}
