/*
 * A JSON null node: no value, only the NULL type.
 */
package app.network3

open class JsonNull : JsonItem(JsonType.NULL)
