/*
 * A JSON integer node typed INTEGER, with a companion factory method.
 */
package app.network3

open class JsonLong(val value: Long) : JsonItem(JsonType.INTEGER) {
    companion object JsonNumberFactory {
        fun create(value: Long): JsonLong = JsonLong(value)
    }
}
